/*
 * Shows an endlessly swipeable banner of info items, each with an image and a title, plus a row of
 * dot indicators. `setInfoBeanList` replaces the items, refreshes `BannerAdapter`, rebuilds one
 * gray dot per item, jumps to the middle of a virtual range 100 times the list size and marks the
 * matching dot red. `PageChangeListener` then calls `updateIndicator` on every page selection,
 * which reduces the virtual position by modulo to highlight one dot. Tapping an image opens the
 * info screen with the whole item passed in a bundle.
 */
package com.syvitro.cal.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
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
import com.syvitro.cal.activity.InfoActivity;
import com.syvitro.cal.bean.InfoBean;

import java.util.ArrayList;

import app.util.ActivityNavigator;
import app.util.DensityUtils;

public class BannerView extends FrameLayout {
  public ViewPager viewPager;
  public BannerAdapter adapter = new BannerAdapter();
  public ArrayList<InfoBean> infoBeanList = new ArrayList<>();
  public LinearLayout indicatorLayout;
  /**
   * Holds exactly one dot per item in `infoBeanList` after `createIndicators`, in the same order,
   * so a dot index equals an item index.
   */
  public ArrayList<ImageView> indicatorViews = new ArrayList<>();


  public BannerView(@NonNull Context context) {
    super(context);
    LayoutInflater.from(context).inflate(R.layout.banner_layout, this);
    initViews();
  }

  public final void initViews() {
    viewPager = this.findViewById(R.id.banner_viewpager);
    indicatorLayout = this.findViewById(R.id.indicator_layout);
    viewPager.setAdapter(adapter);
    viewPager.setOnPageChangeListener(new PageChangeListener());
  }

  /**
   * Resets all dots to gray and then reds one, so exactly one dot is highlighted. Example: 3 dots
   * and virtual position 151 give dot 1. It returns early with no dots, which avoids a modulo by
   * zero.
   */
  public final void updateIndicator(int position) {
    if (indicatorViews.size() == 0) {
      return;
    }
    for (ImageView v : indicatorViews
    ) {
      v.setImageResource(R.drawable.banner_indicator_gray);
    }
    indicatorViews.get(position % indicatorViews.size()).setImageResource(R.drawable.banner_indicator_red);
  }

  /**
   * Removing old dots first keeps the layout and `indicatorViews` in step with the current list;
   * each dot gets 3 dp on each side.
   */
  public final void createIndicators() {
    indicatorLayout.removeAllViews();
    indicatorViews.clear();
    for (int i = 0; i < infoBeanList.size(); i++) {
      ImageView indicator = new ImageView(getContext());
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      layoutParams.gravity = Gravity.CENTER;
      layoutParams.leftMargin = DensityUtils.dpToPx(getContext(), 3);
      layoutParams.rightMargin = DensityUtils.dpToPx(getContext(), 3);
      indicator.setLayoutParams(layoutParams);
      indicator.setImageResource(R.drawable.banner_indicator_gray);
      indicatorLayout.addView(indicator);
      indicatorViews.add(indicator);
    }

  }

  /**
   * The dots are created before `updateIndicator` runs; otherwise the old dot list would be
   * highlighted or the early return would skip it. Example: 5 items give start position 250, and
   * 250 % 5 = 0 highlights the first dot. The explicit `updateIndicator` call covers the case
   * where `setCurrentItem` does not change the page and so does not notify the listener.
   */
  synchronized public void setInfoBeanList(ArrayList<InfoBean> list) {
    infoBeanList.clear();
    infoBeanList.addAll(list);
    adapter.notifyDataSetChanged();
    viewPager.setOffscreenPageLimit(infoBeanList.size());
    createIndicators();
    viewPager.setCurrentItem(infoBeanList.size() * 100 / 2, false);
    updateIndicator(infoBeanList.size() * 100 / 2);
  }

  public class PageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
      // Virtual positions go straight to `updateIndicator`, which applies the modulo itself.
      updateIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
  }

  public class BannerAdapter extends PagerAdapter {


    // The item count is multiplied so the banner can be swiped endlessly in both directions.
    @Override
    public int getCount() {
      // Returns 0 for an empty list.
      return infoBeanList.size() * 100;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
      return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
      container.removeView((View) object);

    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
      FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_banner_viewpager, container, false);
      // With no items the page is added blank, which also keeps the modulo below from dividing by
      // zero.
      if (infoBeanList.size() == 0) {
        container.addView(frameLayout);
        return frameLayout;
      }
      // Example: with 4 items, position 198 maps to item 2.
      InfoBean infoBean = infoBeanList.get(position % infoBeanList.size());
      SimpleDraweeView infoImgView = frameLayout.findViewById(R.id.banner_viewpager_img);
      InfoBean.showFirstImg(infoImgView, infoBean.getHeadImgList());
      infoImgView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          Bundle bundle = new Bundle();
          // The item is passed whole under the "infoBean" key, so `InfoBean` must be
          // `Serializable` for `putSerializable` to accept it. The cast below requires an
          // `Activity` context.
          bundle.putSerializable("infoBean", infoBean);
          ActivityNavigator.startActivity((Activity) getContext(), InfoActivity.class, bundle);
        }
      });
      TextView infTitleView = frameLayout.findViewById(R.id.banner_viewpager_title);
      infTitleView.setText(infoBean.getTitle());
      container.addView(frameLayout);
      return frameLayout;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
      // `POSITION_NONE` forces every page to be rebuilt after `notifyDataSetChanged`, so new
      // titles and images replace old ones.
      return POSITION_NONE;
    }
  }
}
