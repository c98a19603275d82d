// Stand-in for SmartSwipe's wrapper of an activity (com.billy.android:smart-swipe is not served by any
// registry): wrap(activity) puts itself between the activity's window and the activity, and lets its
// consumers see each touch first (a consumer that drags keeps the touch).
package swipe;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.Window;

import androidx.appcompat.view.WindowCallbackWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import consumer.SlidingBackConsumer;

public class SwipeHelper {

    private static final Map<Activity, SwipeHelper> WRAPPED = new WeakHashMap<>();

    private final List<SlidingBackConsumer> consumers = new ArrayList<>();

    private SwipeHelper(Activity activity) {
        final Window.Callback original = activity.getWindow().getCallback();
        activity.getWindow().setCallback(new WindowCallbackWrapper(original) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                for (SlidingBackConsumer consumer : new ArrayList<>(consumers)) {
                    if (consumer.onWindowTouch(event, original)) {
                        return true;
                    }
                }
                return super.dispatchTouchEvent(event);
            }
        });
    }

    /** The wrapper of the activity, made on the first call. */
    public static SwipeHelper wrap(Activity activity) {
        SwipeHelper helper = WRAPPED.get(activity);
        if (helper == null) {
            helper = new SwipeHelper(activity);
            WRAPPED.put(activity, helper);
        }
        return helper;
    }

    public SwipeHelper removeAllConsumers() {
        consumers.clear();
        return this;
    }

    public SlidingBackConsumer addConsumer(SlidingBackConsumer consumer) {
        consumers.add(consumer);
        return consumer;
    }
}
