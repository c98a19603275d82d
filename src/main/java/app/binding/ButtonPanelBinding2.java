/*
 * Binds the three buttons of a scrolling panel layout: inflate builds it detached and optionally
 * attaches it, and bind checks for first_button, second_button and third_button in that order
 * before building the holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import com.syvitro.cal.R;

import androidx.viewbinding.ViewBindings;

public final class ButtonPanelBinding2 {
    public final Button buttonOne;
    public final Button buttonThree;
    public final Button buttonTwo;
    public final ScrollView rootView;

    public ButtonPanelBinding2(ScrollView scrollView, Button button, Button button2, Button button3) {
        this.rootView = scrollView;
        this.buttonOne = button;
        this.buttonTwo = button2;
        this.buttonThree = button3;
    }

    public static ButtonPanelBinding2 bind(View view) {
        // i tracks the ID under lookup. If third_button is absent, the first two lookups succeed,
        // i ends as R.id.third_button and the exception names it.
        int i = R.id.first_button;
        Button button = ViewBindings.findChildViewById(view, R.id.first_button);
        if (button != null) {
            i = R.id.second_button;
            Button button2 = ViewBindings.findChildViewById(view, R.id.second_button);
            if (button2 != null) {
                i = R.id.third_button;
                Button button3 = ViewBindings.findChildViewById(view, R.id.third_button);
                if (button3 != null) {
                    // The root must be a ScrollView, because it is cast without a check.
                    return new ButtonPanelBinding2((ScrollView) view, button, button2, button3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ButtonPanelBinding2 inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ButtonPanelBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating detached and adding afterwards keeps the returned view the panel's own
        // ScrollView rather than the parent; with z true, viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.activity_time, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ScrollView getRoot() {
        return this.rootView;
    }
}
