/*
 * Turns an inflated layout with a LinearLayout root into an object that holds direct references to
 * its child views. The inflate overloads build the view tree and pass it to bind. bind checks that
 * all 39 required children exist, looking each up by resource ID. It then calls the constructor,
 * which keeps 28 of those children as public final fields next to the root. No field is reassigned
 * after construction, so each instance stays tied to the single view tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import me.grantland.widget.AutofitTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Every field points into the tree given to bind. To bind a different tree, call bind again and
 * use the new instance.
 */
public final class DetailPanelBinding {
    /**
     * Filled by casting the view passed to bind, so this is the same object getRoot returns and
     * the parent of every other field's view.
     */
    public final LinearLayout rootView;
    public final FrameLayout frame;
    /**
     * Holds the fourth image view bind finds (ID 2131362208). The other six image views bind looks
     * up reach the constructor, but no field holds them.
     */
    public final ImageView avatar;
    /**
     * The seven column fields take bind's LinearLayout lookups in order, except one: the lookup
     * with ID 2131362387 has no field.
     */
    public final LinearLayout firstColumn;
    public final LinearLayout secondColumn;
    public final LinearLayout thirdColumn;
    public final LinearLayout fourthColumn;
    public final LinearLayout fifthColumn;
    public final LinearLayout sixthColumn;
    public final LinearLayout seventhColumn;
    public final RelativeLayout firstRow;
    public final RelativeLayout secondRow;
    public final RelativeLayout thirdRow;
    public final RelativeLayout fourthRow;
    public final RelativeLayout fifthRow;
    public final RelativeLayout sixthRow;
    public final RelativeLayout seventhRow;
    public final RelativeLayout eighthRow;
    public final RelativeLayout ninthRow;
    /**
     * rowV and rowY sit where the tenth and eleventh rows would fall in the sequence. They take
     * bind's relativeLayout10 and relativeLayout11 (IDs 2131362335 and 2131362336), which is why
     * the numbered names resume at twelfthRow.
     */
    public final RelativeLayout rowV;
    public final RelativeLayout rowY;
    public final RelativeLayout twelfthRow;
    public final RelativeLayout thirteenthRow;
    public final RelativeLayout fourteenthRow;
    /**
     * Comes from the sixteenth RelativeLayout lookup (ID 2131362570). The fifteenth lookup (ID
     * 2131362569) must exist for bind to succeed, but no field holds it.
     */
    public final RelativeLayout fifteenthRow;
    /**
     * Fresco drawee image view found by ID 2131362667, the only view of that type in the layout's
     * lookups.
     */
    public final SimpleDraweeView photo;
    /**
     * The third of the four TextViews bind looks up (ID 2131362858). The first, second and fourth
     * must also be present, but only this one is kept.
     */
    public final TextView title;
    /**
     * Found by ID 2131362905, straight after the fourth TextView. bind requires the view under
     * that ID to actually be an AutofitTextView, not a plain TextView.
     */
    public final AutofitTextView subtitle;
    /**
     * Kept as a plain View, ID 2131363031. It is the last lookup in bind, so it is only searched
     * once every other child has been found.
     */
    public final View divider;

    /**
     * Fields are assigned by argument position, so the argument order in bind's call must match
     * this list exactly. Swapping two arguments of the same type still compiles but wires the
     * wrong view to a field.
     */
    public DetailPanelBinding(LinearLayout linearLayout, FrameLayout frameLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, LinearLayout linearLayout2, LinearLayout linearLayout3, RelativeLayout relativeLayout6, RelativeLayout relativeLayout7, RelativeLayout relativeLayout8, RelativeLayout relativeLayout9, RelativeLayout relativeLayout10, RelativeLayout relativeLayout11, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7, LinearLayout linearLayout8, LinearLayout linearLayout9, RelativeLayout relativeLayout12, RelativeLayout relativeLayout13, RelativeLayout relativeLayout14, RelativeLayout relativeLayout15, RelativeLayout relativeLayout16, SimpleDraweeView simpleDraweeView, TextView textView, TextView textView2, TextView textView3, TextView textView4, AutofitTextView autofitTextView, View view) {
        // The first argument is always the root that bind has already cast to LinearLayout.
        rootView = linearLayout;
        this.frame = frameLayout;
        // imageView4 becomes avatar; imageView, imageView2 and imageView3 only have to exist.
        this.avatar = imageView4;
        this.firstRow = relativeLayout;
        this.secondRow = relativeLayout2;
        this.thirdRow = relativeLayout3;
        this.fourthRow = relativeLayout4;
        this.fifthRow = relativeLayout5;
        // The constructor's linearLayout2 and linearLayout3 are bind's locals linearLayout and
        // linearLayout2 (IDs 2131362306 and 2131362308). The names shift by one because this
        // parameter list begins with the root.
        this.firstColumn = linearLayout2;
        this.secondColumn = linearLayout3;
        this.sixthRow = relativeLayout6;
        this.seventhRow = relativeLayout7;
        this.eighthRow = relativeLayout8;
        this.ninthRow = relativeLayout9;
        this.rowV = relativeLayout10;
        this.rowY = relativeLayout11;
        this.thirdColumn = linearLayout4;
        // linearLayout5 is skipped, so fourthColumn through seventhColumn take linearLayout6
        // through linearLayout9. That is bind's lookups with IDs 2131362391 to 2131362394.
        this.fourthColumn = linearLayout6;
        this.fifthColumn = linearLayout7;
        this.sixthColumn = linearLayout8;
        this.seventhColumn = linearLayout9;
        this.twelfthRow = relativeLayout12;
        this.thirteenthRow = relativeLayout13;
        this.fourteenthRow = relativeLayout14;
        // relativeLayout16, the sixteenth RelativeLayout argument, fills the field named
        // fifteenthRow.
        this.fifteenthRow = relativeLayout16;
        this.photo = simpleDraweeView;
        // title comes from textView3. textView, textView2 and textView4 are passed in but no field
        // receives them.
        this.title = textView3;
        this.subtitle = autofitTextView;
        this.divider = view;
    }

    /**
     * Looks up each required child in a fixed order, one nested null check per view. It builds the
     * binding only when all 39 were found. findChildViewById searches beneath view, so the root
     * itself is never matched against these IDs. Any missing view ends the chain, and control
     * drops to the exception at the bottom.
     */
    public static DetailPanelBinding bind(View view) {
        // i always holds the ID being searched. It is reassigned before each lookup, so that when
        // a check fails the exception names the first missing view. For example, if the frame is
        // found but ID 2131362137 is absent, i still holds 2131362137 when control leaves the
        // nested ifs.
        int i = 2131362087;
        // Each result is cast to its local variable's type. So a view with the right ID but a
        // different class throws ClassCastException here, instead of reaching the null check.
        FrameLayout frameLayout = ViewBindings.findChildViewById(view, 2131362087);
        // Each if guards every later lookup. Once one view is null, none of the following IDs are
        // searched, and the message reports only that first gap.
        if (frameLayout != null) {
            i = 2131362137;
            ImageView imageView = ViewBindings.findChildViewById(view, 2131362137);
            if (imageView != null) {
                i = 2131362146;
                ImageView imageView2 = ViewBindings.findChildViewById(view, 2131362146);
                if (imageView2 != null) {
                    i = 2131362158;
                    ImageView imageView3 = ViewBindings.findChildViewById(view, 2131362158);
                    if (imageView3 != null) {
                        i = 2131362208;
                        // This fourth image lookup is the one later stored as avatar. The three
                        // before it and the three after it must still be present.
                        ImageView imageView4 = ViewBindings.findChildViewById(view, 2131362208);
                        if (imageView4 != null) {
                            i = 2131362250;
                            ImageView imageView5 = ViewBindings.findChildViewById(view, 2131362250);
                            if (imageView5 != null) {
                                i = 2131362261;
                                ImageView imageView6 = ViewBindings.findChildViewById(view, 2131362261);
                                if (imageView6 != null) {
                                    i = 2131362267;
                                    ImageView imageView7 = ViewBindings.findChildViewById(view, 2131362267);
                                    if (imageView7 != null) {
                                        i = 2131362280;
                                        // The RelativeLayout lookups for the first five rows start
                                        // here, in the same order as relativeLayout through
                                        // relativeLayout5 in the constructor.
                                        RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, 2131362280);
                                        if (relativeLayout != null) {
                                            i = 2131362281;
                                            RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(view, 2131362281);
                                            if (relativeLayout2 != null) {
                                                i = 2131362292;
                                                RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(view, 2131362292);
                                                if (relativeLayout3 != null) {
                                                    i = 2131362295;
                                                    RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(view, 2131362295);
                                                    if (relativeLayout4 != null) {
                                                        i = 2131362304;
                                                        RelativeLayout relativeLayout5 = ViewBindings.findChildViewById(view, 2131362304);
                                                        if (relativeLayout5 != null) {
                                                            i = 2131362306;
                                                            // From here on the local names are one behind the
                                                            // constructor's. This linearLayout is passed as the
                                                            // constructor's linearLayout2, because the
                                                            // constructor's first LinearLayout parameter is the
                                                            // root.
                                                            LinearLayout linearLayout = ViewBindings.findChildViewById(view, 2131362306);
                                                            if (linearLayout != null) {
                                                                i = 2131362308;
                                                                LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, 2131362308);
                                                                if (linearLayout2 != null) {
                                                                    i = 2131362320;
                                                                    RelativeLayout relativeLayout6 = ViewBindings.findChildViewById(view, 2131362320);
                                                                    if (relativeLayout6 != null) {
                                                                        i = 2131362324;
                                                                        RelativeLayout relativeLayout7 = ViewBindings.findChildViewById(view, 2131362324);
                                                                        if (relativeLayout7 != null) {
                                                                            i = 2131362325;
                                                                            RelativeLayout relativeLayout8 = ViewBindings.findChildViewById(view, 2131362325);
                                                                            if (relativeLayout8 != null) {
                                                                                i = 2131362328;
                                                                                RelativeLayout relativeLayout9 = ViewBindings.findChildViewById(view, 2131362328);
                                                                                if (relativeLayout9 != null) {
                                                                                    i = 2131362335;
                                                                                    // This lookup and the next feed rowV and rowY.
                                                                                    // Removing either view from the layout makes every
                                                                                    // later lookup unreachable.
                                                                                    RelativeLayout relativeLayout10 = ViewBindings.findChildViewById(view, 2131362335);
                                                                                    if (relativeLayout10 != null) {
                                                                                        i = 2131362336;
                                                                                        RelativeLayout relativeLayout11 = ViewBindings.findChildViewById(view, 2131362336);
                                                                                        if (relativeLayout11 != null) {
                                                                                            i = 2131362337;
                                                                                            LinearLayout linearLayout3 = ViewBindings.findChildViewById(view, 2131362337);
                                                                                            if (linearLayout3 != null) {
                                                                                                i = 2131362387;
                                                                                                // ID 2131362387 reaches the constructor as
                                                                                                // linearLayout5, which fills no field. A layout
                                                                                                // without this view still fails here.
                                                                                                LinearLayout linearLayout4 = ViewBindings.findChildViewById(view, 2131362387);
                                                                                                if (linearLayout4 != null) {
                                                                                                    i = 2131362391;
                                                                                                    LinearLayout linearLayout5 = ViewBindings.findChildViewById(view, 2131362391);
                                                                                                    if (linearLayout5 != null) {
                                                                                                        i = 2131362392;
                                                                                                        LinearLayout linearLayout6 = ViewBindings.findChildViewById(view, 2131362392);
                                                                                                        if (linearLayout6 != null) {
                                                                                                            i = 2131362393;
                                                                                                            LinearLayout linearLayout7 = ViewBindings.findChildViewById(view, 2131362393);
                                                                                                            if (linearLayout7 != null) {
                                                                                                                i = 2131362394;
                                                                                                                LinearLayout linearLayout8 = ViewBindings.findChildViewById(view, 2131362394);
                                                                                                                if (linearLayout8 != null) {
                                                                                                                    i = 2131362551;
                                                                                                                    // The twelfth to sixteenth RelativeLayout lookups
                                                                                                                    // follow. The fifteenth (relativeLayout15) is
                                                                                                                    // checked but the constructor stores
                                                                                                                    // relativeLayout16 as fifteenthRow.
                                                                                                                    RelativeLayout relativeLayout12 = ViewBindings.findChildViewById(view, 2131362551);
                                                                                                                    if (relativeLayout12 != null) {
                                                                                                                        i = 2131362553;
                                                                                                                        RelativeLayout relativeLayout13 = ViewBindings.findChildViewById(view, 2131362553);
                                                                                                                        if (relativeLayout13 != null) {
                                                                                                                            i = 2131362554;
                                                                                                                            RelativeLayout relativeLayout14 = ViewBindings.findChildViewById(view, 2131362554);
                                                                                                                            if (relativeLayout14 != null) {
                                                                                                                                i = 2131362569;
                                                                                                                                RelativeLayout relativeLayout15 = ViewBindings.findChildViewById(view, 2131362569);
                                                                                                                                if (relativeLayout15 != null) {
                                                                                                                                    i = 2131362570;
                                                                                                                                    RelativeLayout relativeLayout16 = ViewBindings.findChildViewById(view, 2131362570);
                                                                                                                                    if (relativeLayout16 != null) {
                                                                                                                                        i = 2131362667;
                                                                                                                                        SimpleDraweeView simpleDraweeView = ViewBindings.findChildViewById(view, 2131362667);
                                                                                                                                        if (simpleDraweeView != null) {
                                                                                                                                            i = 2131362761;
                                                                                                                                            // The four TextView lookups run in ascending ID
                                                                                                                                            // order. Only the third, textView3, ends up in a
                                                                                                                                            // field, as title.
                                                                                                                                            TextView textView = ViewBindings.findChildViewById(view, 2131362761);
                                                                                                                                            if (textView != null) {
                                                                                                                                                i = 2131362809;
                                                                                                                                                TextView textView2 = ViewBindings.findChildViewById(view, 2131362809);
                                                                                                                                                if (textView2 != null) {
                                                                                                                                                    i = 2131362858;
                                                                                                                                                    TextView textView3 = ViewBindings.findChildViewById(view, 2131362858);
                                                                                                                                                    if (textView3 != null) {
                                                                                                                                                        i = 2131362904;
                                                                                                                                                        TextView textView4 = ViewBindings.findChildViewById(view, 2131362904);
                                                                                                                                                        if (textView4 != null) {
                                                                                                                                                            i = 2131362905;
                                                                                                                                                            // Declaring this local as AutofitTextView is what
                                                                                                                                                            // makes the subtitle field's type hold. A plain
                                                                                                                                                            // TextView under this ID would throw
                                                                                                                                                            // ClassCastException on assignment.
                                                                                                                                                            AutofitTextView autofitTextView = ViewBindings.findChildViewById(view, 2131362905);
                                                                                                                                                            if (autofitTextView != null) {
                                                                                                                                                                i = 2131363031;
                                                                                                                                                                // This is the last required child. When it is found,
                                                                                                                                                                // the constructor below runs once with every view
                                                                                                                                                                // collected along the chain.
                                                                                                                                                                View dividerView = ViewBindings.findChildViewById(view, 2131363031);
                                                                                                                                                                if (dividerView != null) {
                                                                                                                                                                    // The root is cast to LinearLayout, so a tree whose
                                                                                                                                                                    // root is another ViewGroup throws
                                                                                                                                                                    // ClassCastException even when all 39 children
                                                                                                                                                                    // exist. The arguments mirror the constructor's
                                                                                                                                                                    // parameter list one to one, with the cast root
                                                                                                                                                                    // first.
                                                                                                                                                                    return new DetailPanelBinding((LinearLayout) view, frameLayout, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, relativeLayout, relativeLayout2, relativeLayout3, relativeLayout4, relativeLayout5, linearLayout, linearLayout2, relativeLayout6, relativeLayout7, relativeLayout8, relativeLayout9, relativeLayout10, relativeLayout11, linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout7, linearLayout8, relativeLayout12, relativeLayout13, relativeLayout14, relativeLayout15, relativeLayout16, simpleDraweeView, textView, textView2, textView3, textView4, autofitTextView, dividerView);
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
        // Reached only when a lookup returned null. getResourceName turns i into its resource
        // name, so the message names the missing child; for example, a layout lacking the divider
        // reports the name for ID 2131363031. Throwing instead of returning null means callers
        // never receive a half-filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent. Without a parent, the root element's XML layout parameters cannot
     * be generated and are not applied to the returned root.
     */
    public static DetailPanelBinding inflate(LayoutInflater layoutInflater) {
        // Passing false together with the null parent keeps the three-argument overload from
        // calling addView.
        return inflate(layoutInflater, null, false);
    }

    /**
     * z decides whether the new tree is added to viewGroup. When z is true, viewGroup must be
     * non-null, since addView is called on it directly.
     */
    public static DetailPanelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // With attachToRoot false, inflate returns the new layout's own root instead of viewGroup,
        // which is the view bind expects. viewGroup is still passed so the root's layout
        // parameters are generated from it.
        View inflate = layoutInflater.inflate(2131558548, viewGroup, false);
        if (z) {
            // Attached before bind runs, so if a required child is missing the exception is thrown
            // with the tree already added to viewGroup.
            viewGroup.addView(inflate);
        }
        // Uses the same checks as a direct bind call, so inflating a layout that lacks a required
        // child throws NullPointerException here.
        return bind(inflate);
    }

    /**
     * Returns the root captured in the constructor, typed as LinearLayout so callers can hand it
     * to a container or setContentView without casting.
     */
    public LinearLayout getRoot() {
        return rootView;
    }
}
