/*
 * Lists users as nickname and avatar rows, followed by one progress footer. The adapter reads only
 * the `User` wrapped in each `UserWithFollowStatus`. `showProgress` and `hideProgress` switch
 * `progressState` and `setUsers` swaps the list, and each one redraws the whole list. Binding
 * reads that state to show or hide the footer spinner. Tapping a row opens `UserFollowActivity`
 * for the user drawn there.
 */
package com.syvitro.cal.adapter;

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

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvitro.cal.R;
import com.syvitro.cal.activity.UserFollowActivity;
import com.syvitro.cal.bean.User;
import com.syvitro.cal.bean.UserWithFollowStatus;

import java.util.ArrayList;

import app.util.ActivityNavigator;
import app.util.EmptyChecks;
import app.util.ImageUrlUtils;

public class UserFollowAdapter extends RecyclerView.Adapter<UserFollowAdapter.BaseViewHolder> {
    /**
     * Entries in display order; position i draws `users.get(i).getUser()`.
     */
    public ArrayList<UserWithFollowStatus> users;

    public Context context;


    /**
     * Starts hidden; changed only through `showProgress` and `hideProgress`, which also trigger
     * the redraw needed to show it.
     */
    public ProgressState progressState = ProgressState.PROGRESS_GONE;

    public enum ProgressState {
        PROGRESS_SHOW,
        PROGRESS_GONE
    }

    public UserFollowAdapter(Context c, ArrayList<UserWithFollowStatus> users) {
        this.users = users;
        this.context = c;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer, so an empty list still shows one row, the progress item.
        return users.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position equal to the size is the footer: 2 users put it at position 2.
        if (position == users.size()) {
            return UserFollowAdapter.BaseViewHolder.TYPE_PROGRESS;
        }
        return UserFollowAdapter.BaseViewHolder.TYPE_CONTENT;
    }

    public void hideProgress() {
        progressState = ProgressState.PROGRESS_GONE;
        // Rebinds every row, not just the footer, so the new state reaches the spinner.
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(UserFollowAdapter.BaseViewHolder baseViewHolder, final int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case BaseViewHolder.TYPE_CONTENT:
                final User user = users.get(position).getUser();
                final UserFollowAdapter.UserViewHolder holder = (UserFollowAdapter.UserViewHolder) baseViewHolder;

                // `TextUtils.isEmpty` treats both null and "" as empty, so either shows the
                // placeholder text.
                if (!TextUtils.isEmpty(user.getNickName())) {
                    holder.nickname.setText(user.getNickName());
                } else {
                    holder.nickname.setText("未设置昵称");
                }

                // An empty photo falls back to the default avatar, which also clears an image left
                // by a recycled row.
                if (EmptyChecks.isStringNotEmpty(user.getUserPhoto())) {
                    String url = ImageUrlUtils.getImageUrl(user.getUserPhoto());
                    holder.avatar.setImageURI(url);
                } else {
                    holder.avatar.setImageResource(R.drawable.pic_default_avatar);
                }

                // The listener captures this bind's `User` object rather than a position, so a tap
                // opens the user shown when the row was bound.
                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("USER", user);
                        ActivityNavigator.startActivity(context,
                                UserFollowActivity.class, bundle);
                    }
                });
                break;
            case BaseViewHolder.TYPE_PROGRESS:
                UserFollowAdapter.ProgressViewHolder pHolder = (UserFollowAdapter.ProgressViewHolder) baseViewHolder;
                // Tints the spinner with the accent colour on every bind before applying
                // `progressState`.
                pHolder.progressBar.getIndeterminateDrawable().setColorFilter(androidx.core.content.ContextCompat.getColor(context, R.color.colorAccent),
                        PorterDuff.Mode.MULTIPLY);
                switch (progressState) {
                    case PROGRESS_GONE:
                        pHolder.progressBar.setVisibility(View.GONE);
                        break;
                    case PROGRESS_SHOW:
                        pHolder.progressBar.setVisibility(View.VISIBLE);
                        break;
                }
                break;
        }
    }

    @Override
    public UserFollowAdapter.BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case BaseViewHolder.TYPE_CONTENT:
                View v = LayoutInflater.from(context)
                        .inflate(R.layout.item_user, viewGroup, false);
                UserFollowAdapter.UserViewHolder vh = new UserFollowAdapter.UserViewHolder(v);
                return vh;
            case BaseViewHolder.TYPE_PROGRESS:
                View progressView = LayoutInflater.from(context)
                        .inflate(R.layout.item_progress, viewGroup, false);
                return new UserFollowAdapter.ProgressViewHolder(progressView);
        }
        // An unrecognised view type yields null.
        return null;
    }

    public void showProgress() {
        progressState = ProgressState.PROGRESS_SHOW;
        this.notifyDataSetChanged();
    }

    public void setUsers(ArrayList<UserWithFollowStatus> users) {
        // Replaces the list reference and redraws every row, including the footer.
        this.users = users;
        this.notifyDataSetChanged();
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        /**
         * The only values `getItemViewType` returns and `onCreateViewHolder` handles.
         */
        public static final int TYPE_CONTENT = 1;
        public static final int TYPE_PROGRESS = 0;


        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ProgressViewHolder extends UserFollowAdapter.BaseViewHolder {

        public ProgressBar progressBar;

        public ProgressViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progress);
        }
    }


    public static class UserViewHolder extends UserFollowAdapter.BaseViewHolder {

        /**
         * The row's clickable container that opens the user's follow screen.
         */
        public LinearLayout container;

        public TextView nickname;
        public SimpleDraweeView avatar;

        public UserViewHolder(View view) {
            super(view);

            container = view.findViewById(R.id.container);
            nickname = view.findViewById(R.id.nickname);
            avatar = view.findViewById(R.id.avatar);
        }
    }
}
