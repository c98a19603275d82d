// Stand-in for the jaaksi pickerview library (org.jaaksi:pickerview is not served by any registry),
// with the obfuscated names the app's code calls and sets: a picker is a row of wheels in a container
// with the default padding and background colour; k() gives that container to put on screen.
package org.jaaksi.pickerview.picker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import org.jaaksi.pickerview.widget.PickerView;

public abstract class BasePicker {

    /** Padding of the container, px. */
    public static Rect g = new Rect();
    /** Background colour of the container. */
    public static int h = Color.WHITE;

    protected final Context context;
    private final LinearLayout container;

    protected BasePicker(Context context) {
        this.context = context;
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setPadding(g.left, g.top, g.right, g.bottom);
        container.setBackgroundColor(h);
    }

    /** Adds a wheel; the wheels share the width equally. */
    protected PickerView addPicker() {
        PickerView picker = new PickerView(context);
        container.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    /** The view holding the wheels. */
    public View k() {
        return container;
    }
}
