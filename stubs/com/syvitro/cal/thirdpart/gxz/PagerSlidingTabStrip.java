// Stand-in for the vendored gxz PagerSlidingTabStrip widget (its source is not in the first commit and
// no registry serves it): a horizontal strip of tab titles over a ViewPager. It draws one tab for each
// page of the pager's adapter (title from getPageTitle), an indicator line under the selected tab that
// follows the pager while it scrolls, and switches the pager's page when a tab is clicked.
package com.syvitro.cal.thirdpart.gxz;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class PagerSlidingTabStrip extends HorizontalScrollView {

    protected final LinearLayout tabsContainer;
    protected ViewPager pager;
    protected int tabCount;
    protected int currentPosition;
    protected float currentPositionOffset;

    protected boolean shouldExpand;
    protected boolean fadeEnabled;

    protected int selectedTextColor = 0xFF333333;
    protected int textColor = 0xFF999999;
    protected int indicatorColor = 0xFF4F8EF7;
    protected int underlineColor = 0x1A000000;

    protected final int indicatorHeight;
    protected final int underlineHeight;
    protected final int tabPadding;
    protected final float textSize;
    protected final Paint rectPaint = new Paint();

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            if (position < tabsContainer.getChildCount()) {
                scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            }
            updateTabStyles();
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            if (currentPositionOffset == 0f) {
                currentPosition = position;
            }
            updateTabStyles();
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) {
                currentPosition = pager.getCurrentItem();
                currentPositionOffset = 0f;
                scrollToChild(currentPosition, 0);
                updateTabStyles();
                invalidate();
            }
        }
    };

    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        indicatorHeight = dp(3);
        underlineHeight = dp(1);
        tabPadding = dp(16);
        textSize = 15f;
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);
    }

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
            if (this.pager.getAdapter() != null) {
                try {
                    this.pager.getAdapter().unregisterDataSetObserver(adapterObserver);
                } catch (IllegalStateException ignored) {
                    // was not registered
                }
            }
        }
        this.pager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(pageListener);
        pager.getAdapter().registerDataSetObserver(adapterObserver);
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title);
        }
        currentPosition = pager.getCurrentItem();
        currentPositionOffset = 0f;
        updateTabStyles();
        requestLayout();
        invalidate();
    }

    protected void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(position);
            }
        });
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        LinearLayout.LayoutParams params = shouldExpand
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        tabsContainer.addView(tab, position, params);
    }

    /** Colours every tab's title: the selected one stands out; with fading on, the colours blend while the pager scrolls. */
    protected void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View child = tabsContainer.getChildAt(i);
            if (!(child instanceof TextView)) {
                continue;
            }
            TextView tab = (TextView) child;
            float selectedFraction = selectedFraction(i);
            if (fadeEnabled) {
                tab.setTextColor(blend(textColor, selectedTextColor, selectedFraction));
            } else {
                tab.setTextColor(selectedFraction >= 0.5f ? selectedTextColor : textColor);
            }
            onTabStyle(tab, selectedFraction);
        }
    }

    /** How much tab i is the selected one: 1 for the current page, sliding to the next while the pager scrolls. */
    protected float selectedFraction(int i) {
        if (i == currentPosition) {
            return 1f - currentPositionOffset;
        }
        if (i == currentPosition + 1) {
            return currentPositionOffset;
        }
        return 0f;
    }

    /** Hook for subclasses that change more than the colour of a tab. */
    protected void onTabStyle(TextView tab, float selectedFraction) {
    }

    protected static int blend(int from, int to, float fraction) {
        float inverse = 1f - fraction;
        int a = (int) (Color.alpha(from) * inverse + Color.alpha(to) * fraction);
        int r = (int) (Color.red(from) * inverse + Color.red(to) * fraction);
        int g = (int) (Color.green(from) * inverse + Color.green(to) * fraction);
        int b = (int) (Color.blue(from) * inverse + Color.blue(to) * fraction);
        return Color.argb(a, r, g, b);
    }

    protected void scrollToChild(int position, int offset) {
        if (tabCount == 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        View child = tabsContainer.getChildAt(position);
        // keeps the selected tab in the middle of the strip
        int target = child.getLeft() + offset - (getWidth() - child.getWidth()) / 2;
        scrollTo(Math.max(0, target), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0 || currentPosition >= tabsContainer.getChildCount()) {
            return;
        }
        int height = getHeight();
        rectPaint.setColor(underlineColor);
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        // the indicator is a third of the tab wide, centred under it
        float width = (lineRight - lineLeft) / 3f;
        float centre = (lineLeft + lineRight) / 2f;
        rectPaint.setColor(indicatorColor);
        canvas.drawRect(centre - width / 2f, height - indicatorHeight, centre + width / 2f, height, rectPaint);
    }

    public void setFadeEnabled(boolean fadeEnabled) {
        this.fadeEnabled = fadeEnabled;
        updateTabStyles();
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        if (pager != null) {
            notifyDataSetChanged();
        }
    }
}
