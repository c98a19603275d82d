/*
 * Lists course InfoBean rows under an optional BannerCourseView and above a loading footer. The
 * banner occupies position 0 only while bannerList is non-empty, and info rows shift down by one
 * to make room. Tapping a row runs a login and payment check from AccountManager before
 * CourseInfoActivity opens with the item's id. Tapping a row's image opens PhotoViewActivity on
 * that item's head images. The footer is always counted, and showProgress and hideProgress only
 * flip its spinner and rebind every row.
 */
package com.syvitro.cal.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvitro.cal.R;
import com.syvitro.cal.activity.CourseInfoActivity;
import com.syvitro.cal.activity.LoginActivity;
import com.syvitro.cal.activity.PhotoViewActivity;
import com.syvitro.cal.bean.HasPayBean;
import com.syvitro.cal.bean.InfoBean;
import com.syvitro.cal.view.BannerCourseView;

import java.util.ArrayList;

import app.util.AccountManager;
import app.util.ActivityNavigator;
import app.util.ToastUtil;

public class InfoListAdapter extends RecyclerView.Adapter<InfoListAdapter.BaseHolder> {
    public Context context;
    /**
     * Starts empty, so no banner row appears until setBannerList supplies items; the isEmpty
     * checks throughout require it to stay non-null.
     */
    public ArrayList<InfoBean> bannerList = new ArrayList<>();
    /**
     * Must be non-null before the first layout, because getItemCount reads its size.
     */
    public ArrayList<InfoBean> infoList;

    public enum ProgressState { PROGRESS_SHOW, PROGRESS_GONE }
    public ProgressState progressState = ProgressState.PROGRESS_GONE;

    public InfoListAdapter(Context context, ArrayList<InfoBean> infoList) {
        this.infoList = infoList;
        this.context = context;
    }

    public void setBannerList(ArrayList<InfoBean> bannerList) {
        this.bannerList = bannerList;
        notifyDataSetChanged();
    }

    public void setInfoList(ArrayList<InfoBean> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts the footer, plus the banner when present: 4 infos give 5 items without a banner
        // and 6 with one.
        if (bannerList.isEmpty()) {
            return infoList.size() + 1;
        } else {
            return infoList.size() + 2;
        }
    }

    // 0: loading footer, 1: banner on top, 2: info row
    @Override
    public int getItemViewType(int position) {
        if (bannerList.isEmpty()) {
            // Without a banner, the footer's position equals infoList.size().
            if (position == infoList.size()) {
                return 0;
            } else {
                return 2;
            }
        } else {
            // With a banner and 4 infos, position 0 is the banner, positions 1 to 4 are infos and
            // position 5 is the footer.
            if (position == 0) {
                return 1;
            } else if (position == infoList.size() + 1) {
                return 0;
            } else {
                return 2;
            }
        }
    }

    public void showProgress() {
        progressState = ProgressState.PROGRESS_SHOW;
        notifyDataSetChanged();
    }

    public void hideProgress() {
        progressState = ProgressState.PROGRESS_GONE;
        notifyDataSetChanged();
    }

    @Override
    public InfoListAdapter.BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        InfoListAdapter.BaseHolder holder;
        View view;

        switch (viewType) {
            case 0:
                view = LayoutInflater.from(this.context).inflate(R.layout.list_progress_item, parent, false);
                holder = new ProgressHolder(view);
                break;
            case 1:
                // BannerCourseView is built in code with the adapter context, not inflated from a
                // layout.
                BannerCourseView banner = new BannerCourseView(context);
                holder = new BannerHolder(banner);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.course_info_list_item, parent, false);
                holder = new InfoHolder(view);
                break;
            default:
                holder = null;
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(InfoListAdapter.BaseHolder holder, int position) {
        int viewType = getItemViewType(position);

        switch (viewType) {
            case 0:
                ProgressHolder progressHolder = (ProgressHolder) holder;
                progressHolder.progressBar.getIndeterminateDrawable()
                        .setColorFilter(ContextCompat.getColor(context, R.color.colorAccent),
                                PorterDuff.Mode.MULTIPLY);
                switch (progressState) {
                    case PROGRESS_GONE:
                        progressHolder.progressBar.setVisibility(View.GONE);
                        break;
                    case PROGRESS_SHOW:
                        progressHolder.progressBar.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                break;
            case 1:
                BannerHolder bannerHolder = (BannerHolder) holder;
                // Receives the whole bannerList on every bind of the banner row.
                bannerHolder.banner.setInfoBeanList(bannerList);
                break;
            case 2:
                // Skip the banner row at the top
                if (!bannerList.isEmpty()) {
                    // For example, with a banner present, position 1 becomes index 0 in infoList.
                    position -= 1;
                }
                final InfoBean info = infoList.get(position);
                InfoHolder infoHolder = (InfoHolder) holder;
                infoHolder.title.setText(info.getTitle());
                infoHolder.summary.setText(info.getSummary());

                infoHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Pay info is read when the user taps, not when the row is bound, so it
                        // reflects the account state at that moment.
                        HasPayBean bean = AccountManager.getPayInfo();

                        // A logged-out user sees the tips text and is sent to LoginActivity; the
                        // course screen is not opened.
                        if (!bean.isUserLogin()) {
                            ToastUtil.showLongToast(context, bean.getTips());
                            ActivityNavigator.start(context, LoginActivity.class, null);
                            return;
                        }

                        // A logged-in user without payment only gets the tips toast and stays on
                        // the list.
                        if (!bean.isHasPay()) {
                            ToastUtil.showLongToast(context, bean.getTips());
                            return;
                        }

                        Bundle bundle = new Bundle();
                        // The course ID comes from info.getId() and the apply flag is set to true;
                        // context must be an Activity for the cast below.
                        bundle.putInt("COURSE_INFO_ID", info.getId());
                        bundle.putBoolean("COURSE_TYPE_IS_APPLY", true);
                        ActivityNavigator.startFromActivity((Activity) context, CourseInfoActivity.class, bundle);
                    }
                });

                // The image is hidden when the head image text is empty, so its click listener is
                // attached only to rows that show an image.
                if (!TextUtils.isEmpty(info.getHeadImgList())) {
                    infoHolder.image.setVisibility(View.VISIBLE);
                    InfoBean.showFirstImg(infoHolder.image, info.getHeadImgList());
                    // Opens the photo viewer at index 0, using the list processHeadImgList builds
                    // from the same head image text that showFirstImg displays.
                    infoHolder.image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", 0);
                            bundle.putStringArrayList("imgList",
                                    InfoBean.processHeadImgList(info.getHeadImgList()));
                            ActivityNavigator.start(context, PhotoViewActivity.class, bundle);
                        }
                    });
                } else {
                    infoHolder.image.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    public static class BaseHolder extends RecyclerView.ViewHolder {
        public BaseHolder(View itemView) { super(itemView); }
    }

    public static class ProgressHolder extends BaseHolder {
        public ProgressBar progressBar;
        public ProgressHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.list_progress_item_progress);
        }
    }

    public static class BannerHolder extends BaseHolder {
        /**
         * Holds the BannerCourseView that is also this holder's itemView.
         */
        public BannerCourseView banner;
        public BannerHolder(View itemView) {
            super(itemView);
            banner = (BannerCourseView) itemView;
        }
    }

    /**
     * Holder for the course layout; info_row_container there must be a LinearLayout to match the
     * container field.
     */
    public static class InfoHolder extends BaseHolder {
        public LinearLayout container;
        public TextView title, summary;
        public SimpleDraweeView image;

        public InfoHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.info_row_container);
            image = itemView.findViewById(R.id.info_row_image);
            title = itemView.findViewById(R.id.info_row_title);
            summary = itemView.findViewById(R.id.info_row_summary);
        }
    }
}
