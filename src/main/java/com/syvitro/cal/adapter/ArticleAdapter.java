/*
 * Feeds a RecyclerView with one row per ArticleAndCollect, followed by a loading footer.
 * compactMode picks one layout for every article row. One is the relative article layout, which
 * opens InfoActivity; the other is the course layout, which opens CourseInfoActivity by article
 * ID. getItemViewType maps each position to a type code, onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder recomputes the type to cast and fill it. showProgress and
 * hideProgress only flip progressState and rebind, so the footer row is always present and is
 * merely shown or hidden.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvitro.cal.R;
import com.syvitro.cal.activity.CourseInfoActivity;
import com.syvitro.cal.activity.InfoActivity;
import com.syvitro.cal.bean.ArticleAndCollect;
import com.syvitro.cal.bean.InfoBean;

import java.util.ArrayList;

import app.util.ActivityNavigator;

public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.BaseHolder> {
    /**
     * Used for inflation, color lookup and navigation; row taps cast it to Activity, so it must be
     * an Activity or a tap throws ClassCastException.
     */
    public Context context;
    /**
     * Read by index on every bind and never copied, so edits made to the same list object show
     * only after setArticles or another notify; it must not be null because getItemCount calls
     * size on it.
     */
    public ArrayList<ArticleAndCollect> articles;
    /**
     * getItemViewType reads this on every call, so changing it later must be followed by
     * notifyDataSetChanged, or a bound holder no longer matches the type its row now reports.
     */
    public boolean compactMode = false;

    public enum ProgressState { PROGRESS_SHOW, PROGRESS_GONE }
    /**
     * Starts hidden; read only when the footer row is bound.
     */
    public ProgressState progressState = ProgressState.PROGRESS_GONE;

    public ArticleAdapter(Context context, ArrayList<ArticleAndCollect> articles,
                          boolean compactMode) {
        this.articles = articles;
        this.context = context;
        this.compactMode = compactMode;
    }

    /**
     * Replaces the list reference and rebinds every row, including the footer.
     */
    public void setArticles(ArrayList<ArticleAndCollect> articles) {
        this.articles = articles;
        notifyDataSetChanged();
    }

    /**
     * One extra slot for the footer: 3 articles give 4 items, and an empty list still gives 1, the
     * footer alone.
     */
    @Override
    public int getItemCount() { return articles.size() + 1; }

    // 0: loading footer, 1: article row, 2: course info row
    @Override
    public int getItemViewType(int position) {
        // The footer sits one past the last article, so with 3 articles position 3 is the footer
        // and positions 0 to 2 are article rows.
        if (position == articles.size()) {
            return 0;
        } else if (compactMode) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, not only the footer, to apply the new spinner state.
     */
    public void showProgress() {
        progressState = ProgressState.PROGRESS_SHOW;
        notifyDataSetChanged();
    }

    public void hideProgress() {
        progressState = ProgressState.PROGRESS_GONE;
        notifyDataSetChanged();
    }

    @Override
    public ArticleAdapter.BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ArticleAdapter.BaseHolder holder;
        View view;

        // Cases follow the codes from getItemViewType, which only returns 0, 1 or 2, so the
        // default branch is not reached.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(this.context).inflate(R.layout.list_progress_item, parent, false);
                holder = new ProgressHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.article_row_relative_layout, parent, false);
                holder = new RelativeHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.course_info_list_item, parent, false);
                holder = new LinearHolder(view);
                break;
            default:
                holder = null;
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(ArticleAdapter.BaseHolder holder, int position) {
        // The type is recomputed from the position, so the casts below assume the list and
        // compactMode have not changed since the holder was created.
        int viewType = getItemViewType(position);

        switch (viewType) {
            case 0:
                ProgressHolder progressHolder = (ProgressHolder) holder;
                // Tints the spinner with the accent color using MULTIPLY, reapplied on each footer
                // bind.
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
                // Article rows come before the footer, so the position is also the list index.
                final ArticleAndCollect article = articles.get(position);
                RelativeHolder relativeHolder = (RelativeHolder) holder;
                relativeHolder.title.setText(article.getTitle());
                relativeHolder.summary.setText(article.getSummary());
                // The listener is replaced on each bind so a recycled row opens the article it now
                // shows. The article is converted to an InfoBean and passed under the key
                // infoBean.
                relativeHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("infoBean", ArticleAndCollect.toInfoBean(article));
                        ActivityNavigator.startFromActivity((Activity) context, InfoActivity.class, bundle);
                    }
                });

                // Visibility is set on both branches so a recycled row never keeps the previous
                // row's image state; the image loads only when head image text is present.
                if (!TextUtils.isEmpty(article.getHeadImgList())) {
                    relativeHolder.image.setVisibility(View.VISIBLE);
                    InfoBean.showFirstImg(relativeHolder.image, article.getHeadImgList());
                } else {
                    relativeHolder.image.setVisibility(View.GONE);
                }
                break;
            case 2:
                final ArticleAndCollect article1 = articles.get(position);
                LinearHolder linearHolder = (LinearHolder) holder;
                linearHolder.title.setText(article1.getTitle());
                linearHolder.summary.setText(article1.getSummary());

                linearHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The course screen receives only the article ID and an apply flag set to
                        // true, not the article object.
                        bundle.putInt("COURSE_INFO_ID", article1.getArticleID());
                        bundle.putBoolean("COURSE_TYPE_IS_APPLY", true);
                        ActivityNavigator.startFromActivity((Activity) context, CourseInfoActivity.class, bundle);
                    }
                });

                if (!TextUtils.isEmpty(article1.getHeadImgList())) {
                    linearHolder.image.setVisibility(View.VISIBLE);
                    InfoBean.showFirstImg(linearHolder.image,
                            article1.getHeadImgList());
                } else {
                    linearHolder.image.setVisibility(View.GONE);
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
     * Holder for the relative article layout; container is typed RelativeLayout, so the
     * info_row_container view in that layout must be one, or construction throws
     * ClassCastException.
     */
    public static class RelativeHolder extends BaseHolder {
        public RelativeLayout container;
        public TextView title, summary;
        public SimpleDraweeView image;

        public RelativeHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.info_row_container);
            image = itemView.findViewById(R.id.info_row_image);
            title = itemView.findViewById(R.id.info_row_title);
            summary = itemView.findViewById(R.id.info_row_summary);
        }
    }

    /**
     * Uses the same view ids as RelativeHolder but for the course layout, where info_row_container
     * must be a LinearLayout.
     */
    public static class LinearHolder extends BaseHolder {
        public LinearLayout container;
        public TextView title, summary;
        public SimpleDraweeView image;

        public LinearHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.info_row_container);
            image = itemView.findViewById(R.id.info_row_image);
            title = itemView.findViewById(R.id.info_row_title);
            summary = itemView.findViewById(R.id.info_row_summary);
        }
    }

}
