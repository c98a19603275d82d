/*
 * Shows a paged banner of SkipBean entries that seems to loop without end, with a row of dots
 * marking the current entry. The adapter reports the list size times loopFactor pages and maps
 * each page to an entry by modulo. setDataList refills the shared skipList, rebuilds the dots and
 * jumps to the middle page, so the user can swipe either way. The page listener keeps the
 * highlighted dot in step with the selected page.
 */
package com.syvitro.cal.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvitro.cal.R;
import com.syvitro.cal.bean.SkipBean;

import app.util.DensityUtils;
import utils.LinkUtils;

import java.util.ArrayList;

public class BannerViewForSkip extends FrameLayout {

    public BannerPagerAdapter adapter = new BannerPagerAdapter();

    /**
     * Shared by the adapter and the dots; setDataList replaces its contents in place, so the list
     * object itself stays the same.
     */
    public ArrayList<SkipBean> skipList = new ArrayList<>();

    public ArrayList<ImageView> dots = new ArrayList<>();

    public ViewPager viewPager;

    public LinearLayout indicatorLayout;

    // 设置循环因子
    public final int loopFactor = 100;

    /**
     * 构造函数
     *
     * @param context 上下文环境
     */
    public BannerViewForSkip(@NonNull Context context) {
        super(context);
        // 加载布局
        LayoutInflater.from(context).inflate(R.layout.custom_banner_view_with_skip, this);
        initViews();
    }

    /**
     * 初始化视图
     */
    public final void initViews() {
        // 查找视图
        viewPager = findViewById(R.id.banner_view_page_for_skip);
        indicatorLayout = findViewById(R.id.banner_view_indicator_container_for_skip);
        // 设置适配器
        viewPager.setAdapter(adapter);
        // 设置页面变化监听器
        viewPager.setOnPageChangeListener(new BannerPageChangeListener());
    }

    /**
     * 页面变化监听器实现类
     */
    public class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // 更新圆点指示器状态
            updateDots(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * 构建圆点指示器
     */
    public final void buildDots() {
        // Old dots are cleared first, so each call ends with exactly one dot per entry instead of
        // adding to the previous row.
        indicatorLayout.removeAllViews();
        dots.clear();

        for (int i = 0; i < skipList.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params.gravity = Gravity.CENTER;
            params.leftMargin = DensityUtils.dpToPx(getContext(), 3);
            params.rightMargin = DensityUtils.dpToPx(getContext(), 3);
            dot.setLayoutParams(params);
            dot.setImageResource(R.drawable.banner_indicator); // 设置未选中状态
            indicatorLayout.addView(dot);
            dots.add(dot);
        }
    }

    /**
     * 更新圆点状态
     *
     * @param position 当前页面位置
     */
    public final void updateDots(int position) {
        // 检查是否有可用的圆点
        if (dots.size() == 0) return;

        // 重置所有圆点状态
        for (ImageView dot : dots) {
            dot.setImageResource(R.drawable.banner_indicator);
        }

        // 计算实际的指示器位置并设置选中状态
        int actualPosition = position % dots.size();
        // Maps the page back to a list index; with 4 entries, page 203 gives 203 % 4 = 3, the
        // fourth dot. The empty check above matters because dots.size() is the divisor here.
        dots.get(actualPosition).setImageResource(R.drawable.banner_indicator_selected);
    }

    /**
     * 设置数据列表
     *
     * @param skipList 跳转列表
     */
    public synchronized void setDataList(ArrayList<SkipBean> skipList) {
        // Copies the caller's entries into the existing list, so later changes to the list that
        // was passed in do not reach the adapter.
        this.skipList.clear();
        this.skipList.addAll(skipList);
        adapter.notifyDataSetChanged();
        // 设置预加载页数
        viewPager.setOffscreenPageLimit(this.skipList.size());
        // 初始化圆点
        buildDots();

        // 设置初始页面位置
        viewPager.setCurrentItem(this.skipList.size() * loopFactor / 2, false);
        // Starts in the middle of the page range. With 4 entries there are 400 pages, so the
        // banner starts on page 200, which is entry 200 % 4 = 0, leaving 200 pages to swipe in
        // each direction; the dots are marked directly for this first page.
        updateDots(((this.skipList.size() * loopFactor / 2)));

    }

    public class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The result is zero when the list is empty, so the pager then shows no pages.
            return skipList.size() * loopFactor;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View itemView = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.custom_banner_item_for_skip, container, false);

            // Guards the modulo below against a zero divisor; the bare item view is still added
            // and returned, as the pager expects.
            if (skipList.size() == 0) {
                container.addView(itemView);
                return itemView;
            }

            SkipBean skipBean = skipList.get(position % skipList.size());
            SimpleDraweeView imageView = itemView.findViewById(R.id.date_card_img_for_skip);
            imageView.setImageResource(skipBean.getImageRid());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every banner image opens the same link through LinkUtils, whichever entry it
                    // shows.
                    LinkUtils.open(getContext());

                }
            });
            TextView title = itemView.findViewById(R.id.banner_title_for_skip);
            title.setText(skipBean.getTitle());
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes each notifyDataSetChanged from setDataList destroy and re-create
            // all live pages, so they show the new entries rather than stale views.
            return POSITION_NONE;
        }
    }


}
