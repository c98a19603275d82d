/*
 * Shows a horizontally swipeable course banner. `setInfoBeanList` copies the items into
 * `infoBeanList`, refreshes `CourseAdapter` and jumps the `ViewPager` to the middle of a virtual
 * range 100 times the list size. The adapter maps each virtual position back to a real item by
 * modulo and inflates a new page for it. Tapping a page image reads the account's pay info:
 * without login it shows a tip and opens the login screen, without payment it only shows the tip,
 * and otherwise it opens the course detail screen for that item's id.
 */
package com.syvitro.cal.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvitro.cal.R;
import com.syvitro.cal.activity.CourseInfoActivity;
import com.syvitro.cal.activity.LoginActivity;
import com.syvitro.cal.bean.HasPayBean;
import com.syvitro.cal.bean.InfoBean;

import java.util.ArrayList;

import app.util.AccountManager;
import app.util.ActivityNavigator;
import app.util.ToastUtil;

public class BannerCourseView extends FrameLayout {
  public ViewPager viewPager;
  /**
   * The adapter reads `infoBeanList` directly, so the list must hold the new items before
   * `notifyDataSetChanged` is called.
   */
  public CourseAdapter adapter = new CourseAdapter();
  public ArrayList<InfoBean> infoBeanList = new ArrayList<>();

  public BannerCourseView(@NonNull Context context) {
    super(context);
    LayoutInflater.from(context).inflate(R.layout.banner_course_layout, this);
    initViewPager();
  }

  public final void initViewPager() {
    viewPager = findViewById(R.id.banner_viewpager);
    int pageMargin = 30;
    viewPager.setPageMargin(pageMargin);
    viewPager.setAdapter(adapter);

  }

  /**
   * For example, 4 items give a count of 400, and the pager starts at 200; 200 % 4 = 0, so the
   * first item shows with 200 pages of room each way. An empty list gives count 0 and item 0. The
   * offscreen limit equal to the list size keeps that many pages alive on each side of the current
   * one.
   */
  synchronized public void setInfoBeanList(ArrayList<InfoBean> list) {
    infoBeanList.clear();
    infoBeanList.addAll(list);
    adapter.notifyDataSetChanged();
    viewPager.setOffscreenPageLimit(infoBeanList.size());
    viewPager.setCurrentItem(infoBeanList.size() * 100 / 2, false);
  }

  public class CourseAdapter extends PagerAdapter {

    // The item count is multiplied so the banner can be swiped endlessly in both directions.
    @Override
    public int getCount() {
      // Returns 0 for an empty list, so the pager then shows no pages.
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
      FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_course_viewpager, container, false);
      // With no items the page is added blank, which also keeps the modulo below from dividing by
      // zero.
      if (infoBeanList.size() == 0) {
        container.addView(frameLayout);
        return frameLayout;
      }
      // Virtual position to real index: position 203 with 4 items gives index 3.
      InfoBean infoBean = infoBeanList.get(position % infoBeanList.size());
      SimpleDraweeView infoImgView = frameLayout.findViewById(R.id.banner_viewpager_img);
      InfoBean.showFirstImg(infoImgView, infoBean.getHeadImgList());
      infoImgView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {

          // The login check comes before the payment check, so a logged-out user is sent to login
          // even if the pay flag says otherwise.
          HasPayBean bean = AccountManager.getPayInfo();
          if (!bean.isUserLogin()) {
            ToastUtil.showLongToast(getContext(), bean.getTips());
            ActivityNavigator.startActivityFromContext(getContext(), LoginActivity.class, null);
            return;
          }
          if (!bean.isHasPay()) {
            ToastUtil.showLongToast(getContext(), bean.getTips());
            return;
          }

          Bundle bundle = new Bundle();
          bundle.putInt("COURSE_INFO_ID", infoBean.getId());
          bundle.putBoolean("COURSE_TYPE_IS_APPLY", true);
          // The cast requires the view's context to be an `Activity`.
          ActivityNavigator.startActivity((Activity) getContext(), CourseInfoActivity.class, bundle);
        }
      });

      container.addView(frameLayout);
      return frameLayout;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
      // `POSITION_NONE` makes the pager drop and rebuild every page after `notifyDataSetChanged`,
      // so replaced items are shown instead of stale pages.
      return POSITION_NONE;
    }
  }

}
