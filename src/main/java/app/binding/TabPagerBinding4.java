/*
 * Gives typed access to the views of the tab_pager layout: a header LinearLayout, a
 * PagerSlidingTabStripWithScale tab strip, three AutofitTextView labels and a ViewPager. bind
 * looks each one up by ID beneath the root in that order and throws a NullPointerException naming
 * the first one missing. Otherwise bind casts the root to RelativeLayout and builds the holder.
 * The inflate overloads create the layout and pass its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.syvitro.cal.R;
import com.syvitro.cal.thirdpart.gxz.PagerSlidingTabStripWithScale;

import me.grantland.widget.AutofitTextView;

public final class TabPagerBinding4 {
    public final RelativeLayout root;
    public final LinearLayout header;
    /**
     * Tab strip found under R.id.tabs.
     */
    public final PagerSlidingTabStripWithScale tabStrip;
    public final AutofitTextView textAlpha;
    /**
     * Text view found under R.id.textBeta, passed to the constructor as textBeta.
     */
    public final AutofitTextView titleTwo;
    public final AutofitTextView textGamma;
    public final ViewPager pager;

    public TabPagerBinding4(RelativeLayout root, LinearLayout header, PagerSlidingTabStripWithScale tabs, AutofitTextView textAlpha, AutofitTextView textBeta, AutofitTextView textGamma, ViewPager pager) {
        this.root = root;
        this.header = header;
        this.tabStrip = tabs;
        this.textAlpha = textAlpha;
        this.titleTwo = textBeta;
        this.textGamma = textGamma;
        this.pager = pager;
    }

    public static TabPagerBinding4 bind(View view) {
        // id follows the lookup in progress, so with header present and tabs missing the throw
        // reports R.id.tabs.
        int id = R.id.header;
        LinearLayout header = ViewBindings.findChildViewById(view, R.id.header);
        if (header != null) {
            id = R.id.tabs;
            PagerSlidingTabStripWithScale tabs = ViewBindings.findChildViewById(view, R.id.tabs);
            if (tabs != null) {
                id = R.id.textAlpha;
                AutofitTextView textAlpha = ViewBindings.findChildViewById(view, R.id.textAlpha);
                if (textAlpha != null) {
                    id = R.id.textBeta;
                    AutofitTextView textBeta = ViewBindings.findChildViewById(view, R.id.textBeta);
                    if (textBeta != null) {
                        id = R.id.textGamma;
                        AutofitTextView textGamma = ViewBindings.findChildViewById(view, R.id.textGamma);
                        if (textGamma != null) {
                            id = R.id.pager;
                            ViewPager pager = ViewBindings.findChildViewById(view, R.id.pager);
                            if (pager != null) {
                                // Only reached when all six lookups succeed; the RelativeLayout
                                // cast of the root happens here and nowhere earlier.
                                return new TabPagerBinding4((RelativeLayout) view, header, tabs, textAlpha, textBeta, textGamma, pager);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the missing ID for the
        // message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static TabPagerBinding4 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TabPagerBinding4 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout root, which bind then searches and
        // casts.
        View root = inflater.inflate(R.layout.tab_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
