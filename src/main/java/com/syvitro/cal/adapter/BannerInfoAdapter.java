/*
 * Lists InfoBean rows under an optional banner and above a loading footer. The banner row exists
 * only while bannerList is non-empty, and it shifts every info row down by one. getItemCount,
 * getItemViewType and the index fix-up in onBindViewHolder must all agree on that shift. The
 * banner is a BannerView built in code and handed the whole bannerList on bind; info rows use the
 * relative article layout and open InfoActivity with their InfoBean. The footer is always counted,
 * and showProgress or hideProgress only switch its spinner visibility.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvitro.cal.R;
import com.syvitro.cal.activity.InfoActivity;
import com.syvitro.cal.bean.InfoBean;
import com.syvitro.cal.view.BannerView;

import java.util.ArrayList;

import app.util.ActivityNavigator;

public class BannerInfoAdapter extends RecyclerView.Adapter<BannerInfoAdapter.BaseHolder> {
    public Context context;
    /**
     * Starts empty, so no banner row appears until setBannerList supplies items; every position
     * calculation calls isEmpty on it, so it must not become null.
     */
    public ArrayList<InfoBean> bannerList = new ArrayList<>();
    /**
     * Must be non-null before the first layout, because getItemCount reads its size.
     */
    public ArrayList<InfoBean> infoList;

    public enum ProgressState { PROGRESS_SHOW, PROGRESS_GONE }
    public ProgressState progressState = ProgressState.PROGRESS_GONE;

    public BannerInfoAdapter(Context context, ArrayList<InfoBean> infoList) {
        this.infoList = infoList;
        this.context = context;
    }

    /**
     * An empty list removes the banner row and shifts every info row up by one on the rebind.
     */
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
        // Adds the footer, plus the banner when there is one: 3 infos give 4 items without a
        // banner and 5 with one.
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
            // Without a banner the footer follows the last info, for example at position 3 for 3
            // infos.
            if (position == infoList.size()) {
                return 0;
            } else {
                return 2;
            }
        } else {
            // With a banner and 3 infos, position 0 is the banner, positions 1 to 3 are infos and
            // position 4 is the footer.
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
    public BannerInfoAdapter.BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BannerInfoAdapter.BaseHolder holder;
        View view;

        switch (viewType) {
            case 0:
                view = LayoutInflater.from(this.context).inflate(R.layout.list_progress_item, parent, false);
                holder = new ProgressHolder(view);
                break;
            case 1:
                // The banner view is constructed directly with the adapter context rather than
                // inflated from a layout resource.
                BannerView banner = new BannerView(context);
                holder = new BannerHolder(banner);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.article_row_relative_layout, parent, false);
                holder = new InfoHolder(view);
                break;
            default:
                holder = null;
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(BannerInfoAdapter.BaseHolder holder, int position) {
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
                // The whole bannerList is passed each time the banner row binds, including rebinds
                // triggered by showProgress, hideProgress or setInfoList.
                bannerHolder.banner.setInfoBeanList(bannerList);
                break;
            case 2:
                // Skip the banner row at the top
                if (!bannerList.isEmpty()) {
                    // For example, with a banner present, position 2 becomes index 1 in infoList.
                    position -= 1;
                }

                final InfoBean info = infoList.get(position);
                InfoHolder infoHolder = (InfoHolder) holder;
                infoHolder.title.setText(info.getTitle());
                infoHolder.summary.setText(info.getSummary());

                // The same InfoBean object is passed to InfoActivity under infoBean; context must
                // be an Activity for the cast to succeed.
                infoHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("infoBean", info);
                        ActivityNavigator.startFromActivity((Activity) context, InfoActivity.class, bundle);
                    }
                });

                // Visibility is set on both branches so a recycled row does not keep a prior row's
                // image state.
                if (!TextUtils.isEmpty(info.getHeadImgList())) {
                    infoHolder.image.setVisibility(View.VISIBLE);
                    InfoBean.showFirstImg(infoHolder.image, info.getHeadImgList());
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

    /**
     * The BannerView itself is the item view, so banner and itemView are the same object.
     */
    public static class BannerHolder extends BaseHolder {
        public BannerView banner;
        public BannerHolder(View itemView) {
            super(itemView);
            banner = (BannerView) itemView;
        }
    }

    /**
     * Holder for the relative article layout; info_row_container there must be a RelativeLayout to
     * match the container field.
     */
    public static class InfoHolder extends BaseHolder {
        public RelativeLayout container;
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
