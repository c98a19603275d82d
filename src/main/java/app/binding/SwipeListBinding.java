/*
 * Gives typed access to the views of the swipe_list layout. bind checks 23 child IDs beneath a
 * root in a fixed order: seven images, a SwipeRefreshLayout, eight rows and seven text views. It
 * throws an exception naming the first ID it cannot find. Only after all lookups succeed is the
 * root cast to RelativeLayout and passed, with the views, positionally to the constructor. The
 * inflate overloads create the layout with a LayoutInflater and route its root through bind, and
 * the final fields never change afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.syvitro.cal.R;

public final class SwipeListBinding {
    /**
     * The root passed to bind, cast to RelativeLayout; getRoot returns it.
     */
    public final RelativeLayout root;
    /**
     * Image found under R.id.image_bottom, not an image_f ID.
     */
    public final ImageView imageF;
    /**
     * Image found under R.id.image_top.
     */
    public final ImageView imageTop;
    /**
     * Refresh container found under R.id.swipe.
     */
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * Row found under R.id.row_b, taken from the constructor's rowB argument.
     */
    public final LinearLayout rowFirst;
    /**
     * Row found under R.id.row_c, taken from rowC.
     */
    public final LinearLayout rowSecond;
    /**
     * rowD through rowH hold the views under R.id.row_d through R.id.row_h, matched by letter.
     */
    public final LinearLayout rowD;
    public final LinearLayout rowE;
    public final LinearLayout rowF;
    public final LinearLayout rowG;
    public final LinearLayout rowH;
    /**
     * Text view found under R.id.title_text.
     */
    public final TextView titleText;
    /**
     * Text view found under R.id.subtitle_text, the last ID bind checks.
     */
    public final TextView subtitleText;

    /**
     * Parameter order matches bind's lookup order, and bind's call passes arguments positionally,
     * so the two must change together. No argument is checked, so a null passed here becomes a
     * null field.
     */
    public SwipeListBinding(RelativeLayout root, ImageView imageA, ImageView imageB, ImageView imageC, ImageView imageD, ImageView imageE, ImageView imageF, ImageView imageTop, SwipeRefreshLayout swipeRefresh, LinearLayout rowA, LinearLayout rowB, LinearLayout rowC, LinearLayout rowD, LinearLayout rowE, LinearLayout rowF, LinearLayout rowG, LinearLayout rowH, TextView labelA, TextView labelB, TextView labelC, TextView labelD, TextView labelE, TextView titleText, TextView subtitleText) {
        this.root = root;
        this.imageF = imageF;
        this.imageTop = imageTop;
        this.swipeRefresh = swipeRefresh;
        this.rowFirst = rowB;
        this.rowSecond = rowC;
        this.rowD = rowD;
        this.rowE = rowE;
        this.rowF = rowF;
        this.rowG = rowG;
        this.rowH = rowH;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Each lookup is nested inside the previous one's null check, so the innermost return runs
     * only when all 23 children exist; otherwise control falls out to the throw at the end.
     */
    public static SwipeListBinding bind(View view) {
        // id is updated before every lookup so that, at the throw, it names the lookup that
        // returned null.
        int id = R.id.image_a;
        // findChildViewById searches the descendants of view, not view itself, and returns null
        // when none has the ID. Assigning to an ImageView local also casts, so a view of another
        // class under this ID throws ClassCastException.
        ImageView imageA = ViewBindings.findChildViewById(view, R.id.image_a);
        if (imageA != null) {
            id = R.id.image_b;
            ImageView imageB = ViewBindings.findChildViewById(view, R.id.image_b);
            if (imageB != null) {
                id = R.id.image_c;
                ImageView imageC = ViewBindings.findChildViewById(view, R.id.image_c);
                if (imageC != null) {
                    id = R.id.image_d;
                    ImageView imageD = ViewBindings.findChildViewById(view, R.id.image_d);
                    if (imageD != null) {
                        id = R.id.image_e;
                        ImageView imageE = ViewBindings.findChildViewById(view, R.id.image_e);
                        if (imageE != null) {
                            // The sixth image is looked up under R.id.image_bottom and becomes the
                            // imageF field.
                            id = R.id.image_bottom;
                            ImageView imageF = ViewBindings.findChildViewById(view, R.id.image_bottom);
                            if (imageF != null) {
                                id = R.id.image_top;
                                ImageView imageTop = ViewBindings.findChildViewById(view, R.id.image_top);
                                if (imageTop != null) {
                                    // The refresh container is checked after the seven images, so
                                    // a layout missing both image_top and swipe reports image_top.
                                    id = R.id.swipe;
                                    SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(view, R.id.swipe);
                                    if (swipeRefresh != null) {
                                        // Rows are checked from R.id.row_a to R.id.row_h; with
                                        // row_a present and row_b missing, id stops at R.id.row_b.
                                        id = R.id.row_a;
                                        LinearLayout rowA = ViewBindings.findChildViewById(view, R.id.row_a);
                                        if (rowA != null) {
                                            id = R.id.row_b;
                                            LinearLayout rowB = ViewBindings.findChildViewById(view, R.id.row_b);
                                            if (rowB != null) {
                                                id = R.id.row_c;
                                                LinearLayout rowC = ViewBindings.findChildViewById(view, R.id.row_c);
                                                if (rowC != null) {
                                                    id = R.id.row_d;
                                                    LinearLayout rowD = ViewBindings.findChildViewById(view, R.id.row_d);
                                                    if (rowD != null) {
                                                        id = R.id.row_e;
                                                        LinearLayout rowE = ViewBindings.findChildViewById(view, R.id.row_e);
                                                        if (rowE != null) {
                                                            id = R.id.row_f;
                                                            LinearLayout rowF = ViewBindings.findChildViewById(view, R.id.row_f);
                                                            if (rowF != null) {
                                                                id = R.id.row_g;
                                                                LinearLayout rowG = ViewBindings.findChildViewById(view, R.id.row_g);
                                                                if (rowG != null) {
                                                                    id = R.id.row_h;
                                                                    LinearLayout rowH = ViewBindings.findChildViewById(view, R.id.row_h);
                                                                    if (rowH != null) {
                                                                        // Five label views under R.id.text_a to R.id.text_e
                                                                        // come next, before the title and subtitle.
                                                                        id = R.id.text_a;
                                                                        TextView labelA = ViewBindings.findChildViewById(view, R.id.text_a);
                                                                        if (labelA != null) {
                                                                            id = R.id.text_b;
                                                                            TextView labelB = ViewBindings.findChildViewById(view, R.id.text_b);
                                                                            if (labelB != null) {
                                                                                id = R.id.text_c;
                                                                                TextView labelC = ViewBindings.findChildViewById(view, R.id.text_c);
                                                                                if (labelC != null) {
                                                                                    id = R.id.text_d;
                                                                                    TextView labelD = ViewBindings.findChildViewById(view, R.id.text_d);
                                                                                    if (labelD != null) {
                                                                                        id = R.id.text_e;
                                                                                        TextView labelE = ViewBindings.findChildViewById(view, R.id.text_e);
                                                                                        if (labelE != null) {
                                                                                            id = R.id.title_text;
                                                                                            TextView titleText = ViewBindings.findChildViewById(view, R.id.title_text);
                                                                                            if (titleText != null) {
                                                                                                id = R.id.subtitle_text;
                                                                                                TextView subtitleText = ViewBindings.findChildViewById(view, R.id.subtitle_text);
                                                                                                if (subtitleText != null) {
                                                                                                    // All 23 lookups succeeded; the root cast to
                                                                                                    // RelativeLayout happens only here, so a root of
                                                                                                    // another type fails after the child checks pass.
                                                                                                    return new SwipeListBinding((RelativeLayout) view, imageA, imageB, imageC, imageD, imageE, imageF, imageTop, swipeRefresh, rowA, rowB, rowC, rowD, rowE, rowF, rowG, rowH, labelA, labelB, labelC, labelD, labelE, titleText, subtitleText);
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
        // Reached only on a failed lookup. getResourceName turns id into its full
        // package:type/entry name, so a missing swipe view yields a message ending in id/swipe.
        String resourceName = view.getResources().getResourceName(id);
        // Throwing instead of returning null means no caller receives a binding with an unverified
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * No parent and no attach, so the root gets no parent-supplied layout parameters.
     */
    public static SwipeListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since the attach step calls
     * parent.addView.
     */
    public static SwipeListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's own root, while a given parent
        // still supplies layout parameters. Attaching here would instead return parent, and bind
        // would search and cast the wrong view.
        View root = inflater.inflate(R.layout.swipe_list, parent, false);
        // Attaching separately with addView keeps root the layout itself whether or not it is
        // attached.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws with the root already inside
        // parent.
        return bind(root);
    }

    /**
     * Returns the same view bind received.
     */
    public RelativeLayout getRoot() {
        return root;
    }
}
