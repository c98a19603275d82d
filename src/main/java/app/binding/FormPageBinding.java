/*
 * Gives typed access to the views of the form_page layout. bind checks a fixed sequence of 27
 * child IDs beneath a root view. It stops at the first ID it cannot find and throws an exception
 * naming that ID. Only when every lookup succeeds does it cast the root to RelativeLayout and call
 * the constructor. Both inflate overloads build the layout with a LayoutInflater and pass its root
 * to bind, so bind is where the layout's required views are checked. The public fields are final
 * and set once, so a binding never changes after it is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.syvitro.cal.R;

public final class FormPageBinding {
    /**
     * The root passed to bind, cast to RelativeLayout; getRoot returns this same object.
     */
    public final RelativeLayout root;
    /**
     * Text entry view found under R.id.edit_input, the first ID bind checks.
     */
    public final EditText input;
    /**
     * Frame found under R.id.frame_one.
     */
    public final FrameLayout frameFirst;
    /**
     * Frame found under R.id.frame_two.
     */
    public final FrameLayout frameSecond;
    /**
     * Image found under R.id.icon_first.
     */
    public final ImageView iconOne;
    /**
     * Image found under R.id.icon_second.
     */
    public final ImageView iconTwo;
    /**
     * Image found under R.id.icon_third, which bind checks after image_a through image_e.
     */
    public final ImageView iconEight;
    /**
     * Row found under R.id.row_b: the constructor stores its rowTwo argument here, not rowOne.
     */
    public final LinearLayout rowFirst;
    /**
     * Row found under R.id.row_c; rowFour to rowSeven below follow on through R.id.row_d to
     * R.id.row_g.
     */
    public final LinearLayout rowThree;
    public final LinearLayout rowFour;
    public final LinearLayout rowFive;
    public final LinearLayout rowSix;
    public final LinearLayout rowSeven;
    /**
     * Row found under R.id.row_h, arriving as the rowEight argument.
     */
    public final LinearLayout rowSecond;
    /**
     * Row found under R.id.row_i, arriving as the rowNine argument.
     */
    public final LinearLayout rowEighth;
    /**
     * Text view found under R.id.label, the last ID bind checks.
     */
    public final TextView labelSix;

    /**
     * Parameters arrive in the same order bind looks the views up, and bind passes them
     * positionally, so reordering either side without the other would store views in the wrong
     * fields. The constructor checks nothing, so a null argument simply becomes a null field.
     */
    public FormPageBinding(RelativeLayout root, EditText input, FrameLayout frameOne, FrameLayout frameTwo, ImageView iconOne, ImageView iconTwo, ImageView iconThree, ImageView iconFour, ImageView iconFive, ImageView iconSix, ImageView iconSeven, ImageView iconEight, LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree, LinearLayout rowFour, LinearLayout rowFive, LinearLayout rowSix, LinearLayout rowSeven, LinearLayout rowEight, LinearLayout rowNine, RelativeLayout container, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive, TextView labelSix) {
        this.root = root;
        this.input = input;
        this.frameFirst = frameOne;
        this.frameSecond = frameTwo;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconEight = iconEight;
        this.rowFirst = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.rowSecond = rowEight;
        this.rowEighth = rowNine;
        this.labelSix = labelSix;
    }

    /**
     * Each lookup is guarded by a null check nested inside the previous one, so the innermost
     * return is reached only when all 27 children exist. A layout that lacks any of them makes
     * this method throw rather than return a partial binding.
     */
    public static FormPageBinding bind(View view) {
        // id always holds the ID of the lookup currently being made, so when one comes back null
        // the throw after the nested blocks can report exactly that view.
        int id = R.id.edit_input;
        // findChildViewById searches below view rather than matching view itself, and returns null
        // when no descendant has the ID. Assigning to a typed local also casts the result, so a
        // view of another class under this ID fails here with ClassCastException.
        EditText input = ViewBindings.findChildViewById(view, R.id.edit_input);
        if (input != null) {
            // Each step sets id before its lookup; if one of these assignments were dropped, a
            // missing view would be reported under the previous, successfully found ID.
            id = R.id.frame_one;
            FrameLayout frameOne = ViewBindings.findChildViewById(view, R.id.frame_one);
            if (frameOne != null) {
                id = R.id.frame_two;
                FrameLayout frameTwo = ViewBindings.findChildViewById(view, R.id.frame_two);
                if (frameTwo != null) {
                    id = R.id.icon_first;
                    ImageView iconOne = ViewBindings.findChildViewById(view, R.id.icon_first);
                    if (iconOne != null) {
                        id = R.id.icon_second;
                        ImageView iconTwo = ViewBindings.findChildViewById(view, R.id.icon_second);
                        if (iconTwo != null) {
                            id = R.id.image_a;
                            // The five views under R.id.image_a to R.id.image_e are checked
                            // between icon_second and icon_third, and that order decides which ID
                            // is reported when several are absent.
                            ImageView iconThree = ViewBindings.findChildViewById(view, R.id.image_a);
                            if (iconThree != null) {
                                id = R.id.image_b;
                                ImageView iconFour = ViewBindings.findChildViewById(view, R.id.image_b);
                                if (iconFour != null) {
                                    id = R.id.image_c;
                                    ImageView iconFive = ViewBindings.findChildViewById(view, R.id.image_c);
                                    if (iconFive != null) {
                                        id = R.id.image_d;
                                        ImageView iconSix = ViewBindings.findChildViewById(view, R.id.image_d);
                                        if (iconSix != null) {
                                            id = R.id.image_e;
                                            ImageView iconSeven = ViewBindings.findChildViewById(view, R.id.image_e);
                                            if (iconSeven != null) {
                                                id = R.id.icon_third;
                                                ImageView iconEight = ViewBindings.findChildViewById(view, R.id.icon_third);
                                                if (iconEight != null) {
                                                    id = R.id.row_a;
                                                    // The nine rows are checked from R.id.row_a to
                                                    // R.id.row_i; if row_a and row_c were both absent,
                                                    // id would stop at R.id.row_a and only that name
                                                    // would appear in the message.
                                                    LinearLayout rowOne = ViewBindings.findChildViewById(view, R.id.row_a);
                                                    if (rowOne != null) {
                                                        id = R.id.row_b;
                                                        LinearLayout rowTwo = ViewBindings.findChildViewById(view, R.id.row_b);
                                                        if (rowTwo != null) {
                                                            id = R.id.row_c;
                                                            LinearLayout rowThree = ViewBindings.findChildViewById(view, R.id.row_c);
                                                            if (rowThree != null) {
                                                                id = R.id.row_d;
                                                                LinearLayout rowFour = ViewBindings.findChildViewById(view, R.id.row_d);
                                                                if (rowFour != null) {
                                                                    id = R.id.row_e;
                                                                    LinearLayout rowFive = ViewBindings.findChildViewById(view, R.id.row_e);
                                                                    if (rowFive != null) {
                                                                        id = R.id.row_f;
                                                                        LinearLayout rowSix = ViewBindings.findChildViewById(view, R.id.row_f);
                                                                        if (rowSix != null) {
                                                                            id = R.id.row_g;
                                                                            LinearLayout rowSeven = ViewBindings.findChildViewById(view, R.id.row_g);
                                                                            if (rowSeven != null) {
                                                                                id = R.id.row_h;
                                                                                LinearLayout rowEight = ViewBindings.findChildViewById(view, R.id.row_h);
                                                                                if (rowEight != null) {
                                                                                    id = R.id.row_i;
                                                                                    LinearLayout rowNine = ViewBindings.findChildViewById(view, R.id.row_i);
                                                                                    if (rowNine != null) {
                                                                                        id = R.id.item_panel;
                                                                                        // The panel under R.id.item_panel must be a
                                                                                        // RelativeLayout, unlike the LinearLayout rows
                                                                                        // before it.
                                                                                        RelativeLayout container = ViewBindings.findChildViewById(view, R.id.item_panel);
                                                                                        if (container != null) {
                                                                                            id = R.id.text_a;
                                                                                            TextView labelOne = ViewBindings.findChildViewById(view, R.id.text_a);
                                                                                            if (labelOne != null) {
                                                                                                id = R.id.text_b;
                                                                                                TextView labelTwo = ViewBindings.findChildViewById(view, R.id.text_b);
                                                                                                if (labelTwo != null) {
                                                                                                    id = R.id.text_c;
                                                                                                    TextView labelThree = ViewBindings.findChildViewById(view, R.id.text_c);
                                                                                                    if (labelThree != null) {
                                                                                                        id = R.id.text_d;
                                                                                                        TextView labelFour = ViewBindings.findChildViewById(view, R.id.text_d);
                                                                                                        if (labelFour != null) {
                                                                                                            id = R.id.text_e;
                                                                                                            TextView labelFive = ViewBindings.findChildViewById(view, R.id.text_e);
                                                                                                            if (labelFive != null) {
                                                                                                                id = R.id.label;
                                                                                                                TextView labelSix = ViewBindings.findChildViewById(view, R.id.label);
                                                                                                                if (labelSix != null) {
                                                                                                                    // Every lookup succeeded, so the root is cast to
                                                                                                                    // RelativeLayout here; a root of another type passes
                                                                                                                    // all the child checks and only fails at this cast.
                                                                                                                    return new FormPageBinding((RelativeLayout) view, input, frameOne, frameTwo, iconOne, iconTwo, iconThree, iconFour, iconFive, iconSix, iconSeven, iconEight, rowOne, rowTwo, rowThree, rowFour, rowFive, rowSix, rowSeven, rowEight, rowNine, container, labelOne, labelTwo, labelThree, labelFour, labelFive, labelSix);
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, with id naming that view. getResourceName
        // turns the integer ID into its full package:type/entry name, so a missing frame_two
        // yields a message ending in id/frame_two.
        String resourceName = view.getResources().getResourceName(id);
        // Throwing rather than returning null means callers never hold a binding with an unchecked
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * No parent is given and nothing is attached, so the root gets no layout parameters from a
     * parent.
     */
    public static FormPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because the attach step calls
     * parent.addView directly.
     */
    public static FormPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root, and a non-null parent
        // still lets the inflater build layout parameters for it. Inflating with attachment would
        // instead return parent, which bind would then search and cast as the root.
        View root = inflater.inflate(R.layout.form_page, parent, false);
        if (attachToParent) {
            // Attaching with addView after inflation keeps root pointing at the layout itself
            // either way.
            parent.addView(root);
        }
        // bind runs after any attach, so if a required view is missing the exception is thrown
        // with the root already added to parent.
        return bind(root);
    }

    /**
     * Returns the field directly, the same view that bind received.
     */
    public RelativeLayout getRoot() {
        return root;
    }
}
