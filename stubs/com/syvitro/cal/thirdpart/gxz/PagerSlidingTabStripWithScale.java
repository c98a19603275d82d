// Stand-in for the vendored gxz PagerSlidingTabStripWithScale widget (its source is not in the first
// commit and no registry serves it): the same tab strip as PagerSlidingTabStrip, whose selected tab's
// title is drawn larger, growing and shrinking with the pager's scroll.
package com.syvitro.cal.thirdpart.gxz;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class PagerSlidingTabStripWithScale extends PagerSlidingTabStrip {

    /** Scale of the selected tab's title against the others. */
    protected float selectedScale = 1.2f;

    public PagerSlidingTabStripWithScale(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStripWithScale(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStripWithScale(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onTabStyle(TextView tab, float selectedFraction) {
        float scale = 1f + (selectedScale - 1f) * selectedFraction;
        tab.setScaleX(scale);
        tab.setScaleY(scale);
    }
}
