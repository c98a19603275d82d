/*
 * Binds a calendar list page: an expandable calendar, image toggles, a month row, a progress bar,
 * a RecyclerView and a set of week and header text views. bind performs twenty-one ID lookups in a
 * fixed order, each nested inside the last, so the first missing view stops the chain and is
 * reported by name. Only a full match reaches the constructor, which copies found views into final
 * public fields whose names differ from their IDs; the pairing is given at each field. inflate
 * creates the page detached and hands it to bind, and getRoot returns its LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.syvitro.cal.R;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import androidx.viewbinding.ViewBindings;

public final class CalendarPageBinding2 {
    /**
     * The view found under expandable_calendar_view.
     */
    public final CalendarView calendarView;
    /**
     * Holds the view with ID first_tips_close_tips.
     */
    public final ImageView imageDateOff;
    /**
     * Holds the view with ID imageSecond.
     */
    public final ImageView imageOnCalendar;
    /**
     * Holds the view with ID imageThird.
     */
    public final ImageView imgToday;
    /**
     * Holds the layout_month row, which bind passes in the constructor's second LinearLayout slot.
     */
    public final LinearLayout weekRow;
    /**
     * Holds the view with ID loadingProgressBar.
     */
    public final ProgressBar progressBar;
    /**
     * Holds the RecyclerView with ID recyclerView.
     */
    public final RecyclerView listView;
    /**
     * Holds the view with ID tv_fold_calendar.
     */
    public final TextView textOne;
    /**
     * Holds the view with ID tv_one_week.
     */
    public final TextView tvOneWeek;
    /**
     * Holds the view with ID tv_three_week.
     */
    public final TextView tvSixWeek;
    /**
     * Holds the view with ID tv_two_week.
     */
    public final TextView textFour;
    /**
     * Holds the view with ID tv_week_header.
     */
    public final TextView textFive;
    /**
     * Holds the view with ID tv_week_header3.
     */
    public final TextView textSix;
    /**
     * Holds the view with ID tv_week_header6.
     */
    public final TextView textSeven;
    /**
     * Holds the view with ID tv_week_header7.
     */
    public final TextView textEight;
    /**
     * Holds the view with ID tv_week_header8.
     */
    public final TextView textNine;
    /**
     * Holds the view with ID textTen.
     */
    public final TextView tvWeekHeader9;
    /**
     * Holds the view with ID tv_week_tog.
     */
    public final TextView textEleven;
    public final LinearLayout rootView;

    /**
     * Arguments are positional and must follow the order bind uses. Swapping two TextView
     * arguments still compiles but binds the wrong views to the wrong fields, since all eleven
     * share one type.
     */
    public CalendarPageBinding2(LinearLayout linearLayout, CalendarLayout calendarLayout, CalendarView calendarView, ImageView imageView, ImageView imageView2, ImageView imageView3, LinearLayout linearLayout2, LinearLayout linearLayout3, NestedScrollView nestedScrollView, ProgressBar progressBar, RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11) {
        this.rootView = linearLayout;
        this.calendarView = calendarView;
        this.imageDateOff = imageView;
        this.imageOnCalendar = imageView2;
        this.imgToday = imageView3;
        this.weekRow = linearLayout2;
        this.progressBar = progressBar;
        this.listView = recyclerView;
        this.textOne = textView;
        this.tvOneWeek = textView2;
        this.tvSixWeek = textView3;
        this.textFour = textView4;
        this.textFive = textView5;
        this.textSix = textView6;
        this.textSeven = textView7;
        this.textEight = textView8;
        this.textNine = textView9;
        this.tvWeekHeader9 = textView10;
        this.textEleven = textView11;
    }

    public static CalendarPageBinding2 bind(View view) {
        // Each step sets i to the ID before looking it up, so after a null result i names the
        // missing view. For example, if tv_two_week is absent, the chain stops after thirteen
        // successful lookups with i equal to R.id.tv_two_week.
        int i = R.id.expandable_calendar_layout;
        // findChildViewById searches the subtrees below the root, so these views may sit at any
        // depth, but the root itself is never matched. Its generic result is assigned to a typed
        // local, so a view of another class under this ID fails with ClassCastException.
        CalendarLayout calendarLayout = ViewBindings.findChildViewById(view, R.id.expandable_calendar_layout);
        if (calendarLayout != null) {
            i = R.id.expandable_calendar_view;
            CalendarView calendarView = ViewBindings.findChildViewById(view, R.id.expandable_calendar_view);
            if (calendarView != null) {
                i = R.id.first_tips_close_tips;
                ImageView imageView = ViewBindings.findChildViewById(view, R.id.first_tips_close_tips);
                if (imageView != null) {
                    i = R.id.imageSecond;
                    ImageView imageView2 = ViewBindings.findChildViewById(view, R.id.imageSecond);
                    if (imageView2 != null) {
                        i = R.id.imageThird;
                        ImageView imageView3 = ViewBindings.findChildViewById(view, R.id.imageThird);
                        if (imageView3 != null) {
                            i = R.id.layout_month;
                            LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.layout_month);
                            if (linearLayout != null) {
                                i = R.id.layout_tog;
                                LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, R.id.layout_tog);
                                if (linearLayout2 != null) {
                                    i = R.id.ll_top_fold;
                                    // A scroll container is required under ll_top_fold just like
                                    // the plain views; if it is missing, the exception names
                                    // ll_top_fold and nothing after it is searched.
                                    NestedScrollView nestedScrollView = ViewBindings.findChildViewById(view, R.id.ll_top_fold);
                                    if (nestedScrollView != null) {
                                        i = R.id.loadingProgressBar;
                                        ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.loadingProgressBar);
                                        if (progressBar != null) {
                                            i = R.id.recyclerView;
                                            RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView);
                                            if (recyclerView != null) {
                                                i = R.id.tv_fold_calendar;
                                                TextView textView = ViewBindings.findChildViewById(view, R.id.tv_fold_calendar);
                                                if (textView != null) {
                                                    i = R.id.tv_one_week;
                                                    TextView textView2 = ViewBindings.findChildViewById(view, R.id.tv_one_week);
                                                    if (textView2 != null) {
                                                        i = R.id.tv_three_week;
                                                        TextView textView3 = ViewBindings.findChildViewById(view, R.id.tv_three_week);
                                                        if (textView3 != null) {
                                                            i = R.id.tv_two_week;
                                                            TextView textView4 = ViewBindings.findChildViewById(view, R.id.tv_two_week);
                                                            if (textView4 != null) {
                                                                i = R.id.tv_week_header;
                                                                TextView textView5 = ViewBindings.findChildViewById(view, R.id.tv_week_header);
                                                                if (textView5 != null) {
                                                                    i = R.id.tv_week_header3;
                                                                    TextView textView6 = ViewBindings.findChildViewById(view, R.id.tv_week_header3);
                                                                    if (textView6 != null) {
                                                                        i = R.id.tv_week_header6;
                                                                        TextView textView7 = ViewBindings.findChildViewById(view, R.id.tv_week_header6);
                                                                        if (textView7 != null) {
                                                                            i = R.id.tv_week_header7;
                                                                            TextView textView8 = ViewBindings.findChildViewById(view, R.id.tv_week_header7);
                                                                            if (textView8 != null) {
                                                                                i = R.id.tv_week_header8;
                                                                                TextView textView9 = ViewBindings.findChildViewById(view, R.id.tv_week_header8);
                                                                                if (textView9 != null) {
                                                                                    i = R.id.textTen;
                                                                                    TextView textView10 = ViewBindings.findChildViewById(view, R.id.textTen);
                                                                                    if (textView10 != null) {
                                                                                        i = R.id.tv_week_tog;
                                                                                        TextView textView11 = ViewBindings.findChildViewById(view, R.id.tv_week_tog);
                                                                                        if (textView11 != null) {
                                                                                            // Reached only when all twenty-one lookups
                                                                                            // succeeded; the root is cast to LinearLayout
                                                                                            // without a check.
                                                                                            return new CalendarPageBinding2((LinearLayout) view, calendarLayout, calendarView, imageView, imageView2, imageView3, linearLayout, linearLayout2, nestedScrollView, progressBar, recyclerView, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11);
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
        // getResourceName resolves i against the view's own resources, so the message shows the
        // readable ID name rather than the integer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static CalendarPageBinding2 inflate(LayoutInflater layoutInflater) {
        // A null parent means the root's XML layout_ attributes are dropped until it is added to a
        // container.
        return inflate(layoutInflater, null, false);
    }

    public static CalendarPageBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the call returns the page's own LinearLayout, which bind can
        // cast. When z is true the view is then added to viewGroup, which must not be null.
        View inflate = layoutInflater.inflate(R.layout.list_calendar_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the LinearLayout passed to the constructor, which is the same view bind received.
     */
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
