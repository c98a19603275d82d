// Stand-in for BasePopup 2.x (com.github.razerdp:BasePopup 2.x is not served by any registry; the
// served 3.x has another API), with the obfuscated member names the app's popups use: a PopupWindow
// whose content the subclass makes in x() (usually by g(layout)) and binds in O(view), both while it
// is constructed; W(anchor) shows it under the anchor with the subclass's show animation C(), h()
// plays the dismiss animation y() and closes it.
package razerdp.basepopup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    private final Context context;
    private final View contentView;
    private final PopupWindow popupWindow;
    private boolean dismissing;

    public BasePopupWindow(Context context) {
        this.context = context;
        this.contentView = x();
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        if (params != null) {
            width = params.width;
            height = params.height;
        }
        popupWindow = new PopupWindow(contentView, width, height, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        O(contentView);
    }

    /** Makes the content view. */
    public abstract View x();

    /** The content view has been made; find and bind its views here. */
    public void O(View contentView) {
    }

    /** Animation of the content when the popup shows, or null. */
    public Animation C() {
        return null;
    }

    /** Animation of the content when the popup is dismissed, or null. */
    public Animation y() {
        return null;
    }

    /** Inflates a layout for x(), keeping its root's layout size. */
    public View g(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    /** Finds a view of the content. */
    @SuppressWarnings("unchecked")
    public <T extends View> T k(int id) {
        return (T) contentView.findViewById(id);
    }

    /** Sets the popup's background colour. */
    public BasePopupWindow S(int color) {
        popupWindow.setBackgroundDrawable(new ColorDrawable(color));
        return this;
    }

    /** Dismisses the popup after its dismiss animation. */
    public void h() {
        if (!popupWindow.isShowing() || dismissing) {
            return;
        }
        Animation animation = y();
        if (animation == null) {
            popupWindow.dismiss();
            return;
        }
        dismissing = true;
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dismissing) {
                    dismissing = false;
                    popupWindow.dismiss();
                }
            }
        }, animation.getDuration());
        animation.setFillAfter(true);
        contentView.startAnimation(animation);
    }

    public Context l() {
        return context;
    }

    /** Shows the popup under the anchor, aligned to its right edge (above it when there is no room below). */
    public void W(View anchor) {
        if (popupWindow.isShowing()) {
            return;
        }
        dismissing = false;
        popupWindow.showAsDropDown(anchor, 0, 0, Gravity.END);
        Animation animation = C();
        if (animation != null) {
            contentView.startAnimation(animation);
        }
    }
}
