/*
 * Binds a scrolling detail page with an image, an included header, two linear sections, a
 * RecyclerView and two switch buttons. bind walks eight IDs in order. For layout_sign_head it
 * passes the found view to ListViewBinding.bind, so the header is exposed as a nested binding
 * object rather than as a view. Any missing ID stops the chain and is named in a
 * NullPointerException; inflate creates the page detached, optionally attaches it and calls bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.syvitro.cal.R;
import com.suke.widget.SwitchButton;

import androidx.viewbinding.ViewBindings;

public final class ScrollDetailBinding {
    public final ImageView imgNews;
    /**
     * A nested binding, not a view; the header's own children are reached through it.
     */
    public final ListViewBinding layoutSignHead;
    /**
     * Holds the view with ID add_matter_ib.
     */
    public final LinearLayout llDisplay;
    public final RecyclerView recyclerView;
    /**
     * switchFirst holds sb_button and switchSecond holds sb_buttonall.
     */
    public final SwitchButton switchFirst;
    public final SwitchButton switchSecond;
    public final NestedScrollView rootView;

    public ScrollDetailBinding(NestedScrollView nestedScrollView, FrameLayout frameLayout, ImageView imageView, ListViewBinding listViewBinding, LinearLayout linearLayout, LinearLayout linearLayout2, RecyclerView recyclerView, SwitchButton switchButton, SwitchButton switchButton2) {
        this.rootView = nestedScrollView;
        this.imgNews = imageView;
        this.layoutSignHead = listViewBinding;
        this.llDisplay = linearLayout;
        this.recyclerView = recyclerView;
        this.switchFirst = switchButton;
        this.switchSecond = switchButton2;
    }

    public static ScrollDetailBinding bind(View view) {
        // i is set before each lookup, so the exception names the first missing ID. fl_calendar is
        // checked first, so if it is absent, nothing else is looked up.
        int i = R.id.fl_calendar;
        FrameLayout frameLayout = ViewBindings.findChildViewById(view, R.id.fl_calendar);
        if (frameLayout != null) {
            i = R.id.img_news;
            ImageView imageView = ViewBindings.findChildViewById(view, R.id.img_news);
            if (imageView != null) {
                i = R.id.layout_sign_head;
                View signHeadView = ViewBindings.findChildViewById(view, R.id.layout_sign_head);
                if (signHeadView != null) {
                    // The header is bound before the remaining lookups run, so anything
                    // ListViewBinding.bind throws propagates out of this method and the later IDs
                    // are not checked.
                    ListViewBinding bind = ListViewBinding.bind(signHeadView);
                    i = R.id.add_matter_ib;
                    LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.add_matter_ib);
                    if (linearLayout != null) {
                        i = R.id.ll_setting;
                        LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, R.id.ll_setting);
                        if (linearLayout2 != null) {
                            i = R.id.recycler_view_page;
                            RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recycler_view_page);
                            if (recyclerView != null) {
                                i = R.id.sb_button;
                                SwitchButton switchButton = ViewBindings.findChildViewById(view, R.id.sb_button);
                                if (switchButton != null) {
                                    i = R.id.sb_buttonall;
                                    SwitchButton switchButton2 = ViewBindings.findChildViewById(view, R.id.sb_buttonall);
                                    if (switchButton2 != null) {
                                        // Reached only after all eight lookups succeeded; the root
                                        // must be a NestedScrollView for the cast.
                                        return new ScrollDetailBinding((NestedScrollView) view, frameLayout, imageView, bind, linearLayout, linearLayout2, recyclerView, switchButton, switchButton2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ScrollDetailBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ScrollDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Detached inflation returns the NestedScrollView itself; when z is true, viewGroup must
        // be non-null.
        View inflate = layoutInflater.inflate(R.layout.list_calendar_layout2, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public NestedScrollView getRoot() {
        return this.rootView;
    }
}
