/*
 * Shows a ranked list of room users in a RecyclerView: one row per RoomUserRank, followed by a
 * single progress footer. getItemCount adds one slot past the list, and getItemViewType maps that
 * last slot to type 0. onCreateViewHolder and onBindViewHolder turn type 0 into the progress row
 * and every other slot into a rank row filled from the list at the same index. Each rank row gets
 * three click listeners that keep the row position and read the adapter's current list on click.
 * The row opens a user info dialog, the arrow opens lock records and the avatar opens the follow
 * screen.
 */
package com.syvitro.cal.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvitro.cal.R;
import com.syvitro.cal.activity.LockRecordsAct;
import com.syvitro.cal.activity.UserFollowActivity;
import com.syvitro.cal.bean.RoomUserRank;
import com.syvitro.cal.bean.User;

import java.util.ArrayList;

import app.dialog.UserInfoDialog;
import app.util.ActivityNavigator;
import app.util.EmptyChecks;
import app.util.ImageUrlUtils;
import app.util.TimeUtil;

public class RankAdapter extends RecyclerView.Adapter<RankAdapter.BaseViewHolder> {
    /**
     * Backing list whose indices are the row positions; the rank number shown is the index plus
     * one. Replace it through setRanks so that rows rebind.
     */
    public ArrayList<RoomUserRank> ranks;
    /**
     * Decides whether the footer spinner is visible. It is read only when the footer is bound, so
     * a change shows only after the footer is rebound.
     */
    public RankProgressState progressState = RankProgressState.PROGRESS_GONE;
    public Context context;

    public enum RankProgressState {
        PROGRESS_SHOW,
        PROGRESS_GONE,
    }

    public RankAdapter(Context context, ArrayList<RoomUserRank> ranks) {
        this.ranks = ranks;
        this.context = context;
    }

    /**
     * Swaps the list and rebinds every row, which also recreates the click listeners with
     * positions that match the new list.
     */
    public void setRanks(ArrayList<RoomUserRank> ranks) {
        this.ranks = ranks;
        notifyDataSetChanged();
    }

    /**
     * Keeps the position from bind time and looks up the rank at that index in the current list
     * when tapped.
     */
    public class UserInfoClickListener implements View.OnClickListener {
        public int position;

        public UserInfoClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            RoomUserRank rank = ranks.get(position);
            showUserInfo(rank);
        }
    }

    public class LockRecordsClickListener implements View.OnClickListener {

        public int position;

        public LockRecordsClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            RoomUserRank rank = ranks.get(position);

            // Passes a new User that carries only the rank user's ID. The lock records screen
            // therefore gets the ID under the "USER" key and no other profile fields.
            Bundle bundle = new Bundle();
            User user = new User();
            user.setUserID(rank.getUser().getUserID());
            bundle.putSerializable("USER", user);
            ActivityNavigator.startActivity(context, LockRecordsAct.class, bundle);
        }
    }

    public class ProfileClickListener implements View.OnClickListener {
        public int position;

        public ProfileClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            RoomUserRank rank = ranks.get(position);

            // Unlike the lock records click, this puts the rank's full User object into the
            // bundle.
            Bundle bundle = new Bundle();
            bundle.putSerializable("USER", rank.getUser());
            ActivityNavigator.startActivity(context, UserFollowActivity.class, bundle);
        }
    }

    /**
     * Builds the dialog from the rank's user; the whole-row click calls it.
     */
    public final void showUserInfo(RoomUserRank rank) {
        UserInfoDialog dialog = new UserInfoDialog(context, rank.getUser());
        dialog.show();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 0 inflates the shared progress footer layout and type 1 inflates a rank row; these
        // codes match what getItemViewType returns.
        switch (viewType) {
            case 0: {
                View view = LayoutInflater.from(context).inflate(R.layout.progress_footer, viewGroup, false);
                return new RankProgressViewHolder(view);
            }
            case 1: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_room_rank_data, viewGroup, false);
                return new RankViewHolder(view);
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0: {
                // progress，不添加onTouch的点击回调触发
                final RankProgressViewHolder viewHolder = (RankProgressViewHolder) holder;

                // Tints the spinner's indeterminate drawable with colorSecondary in MULTIPLY mode
                // each time the footer binds.
                viewHolder.progressBar.getIndeterminateDrawable().setColorFilter(
                        ContextCompat.getColor(context, R.color.colorSecondary),
                        android.graphics.PorterDuff.Mode.MULTIPLY
                );

                // Only PROGRESS_SHOW makes the spinner visible. With the default PROGRESS_GONE,
                // the footer row stays in the list but shows nothing.
                switch (progressState) {
                    case PROGRESS_GONE: {
                        viewHolder.progressBar.setVisibility(View.GONE);
                        break;
                    }
                    case PROGRESS_SHOW: {
                        viewHolder.progressBar.setVisibility(View.VISIBLE);
                        break;
                    }
                }

                break;
            }
            case 1: {
                RoomUserRank rank = ranks.get(position);
                RankViewHolder viewHolder = (RankViewHolder) holder;

                User user = rank.getUser();
                // Uses the bundled default avatar when the user is missing or has no photo path.
                // Otherwise the stored path is expanded to a full URL for the image view.
                if (user != null && EmptyChecks.isStringNotEmpty(user.getUserPhoto())) {
                    String photoUrl = ImageUrlUtils.getFullUrl(user.getUserPhoto());
                    viewHolder.avatar.setImageURI(photoUrl);
                } else {
                    viewHolder.avatar.setImageResource(R.drawable.user_default);
                }

                // A missing user or an empty nickname shows fixed placeholder text for an unset
                // nickname.
                if (user != null && EmptyChecks.isStringNotEmpty(user.getNickName())) {
                    viewHolder.nameView.setText(user.getNickName());
                } else {
                    viewHolder.nameView.setText("未设置昵称");
                }

                // The day's and the week's lock minute totals each go through
                // TimeUtil.minutesToHourMinute, and the hour and minute parts fill separate views.
                TimeUtil.HourMinute timeTody = TimeUtil.minutesToHourMinute(rank.getTodayLockMinuteSum());
                viewHolder.todayHourView.setText("" + timeTody.getHour());
                viewHolder.todayMinuteView.setText("" + timeTody.getMinute());

                TimeUtil.HourMinute timeWeek = TimeUtil.minutesToHourMinute(rank.getWeekLockMinuteSum());
                viewHolder.weekHourView.setText("" + timeWeek.getHour());
                viewHolder.weekMinuteView.setText("" + timeWeek.getMinute());

                // The rank is the one-based position: the first entry shows 1 and the third shows
                // 3, so the list must already be in rank order.
                viewHolder.rankView.setText("" + (position + 1));

                // Each bind creates new listeners for the current position. They replace any
                // listeners left on a recycled view.
                UserInfoClickListener userInfoClickListener = new UserInfoClickListener(position);
                viewHolder.container.setOnClickListener(userInfoClickListener);

                LockRecordsClickListener lockRecordsClickListener = new LockRecordsClickListener(position);
                viewHolder.arrowIcon.setOnClickListener(lockRecordsClickListener);

                ProfileClickListener profileClickListener = new ProfileClickListener(position);
                viewHolder.avatar.setOnClickListener(profileClickListener);

                break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With three ranks, positions 0 to 2 are rank rows, and position 3 equals ranks.size(), so
        // it is the footer. An empty list yields only the footer at position 0.
        if (position == ranks.size()) {
            return 0;
        }

        return 1;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the progress footer, so the count is at least one.
        return ranks.size() + 1;
    }

    /**
     * 创建用户信息ViewHolder
     */
    public static class RankViewHolder extends BaseViewHolder {
        public SimpleDraweeView avatar;
        public TextView nameView;
        public TextView todayHourView;
        public TextView todayMinuteView;
        public TextView weekHourView;
        public TextView weekMinuteView;
        public TextView rankView;
        public LinearLayout container;
        public ImageView arrowIcon;

        /**
         * Looks up each child view by ID once per holder, so binding only sets values.
         */
        public RankViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.member_container);
            avatar = itemView.findViewById(R.id.user_avatar);
            nameView = itemView.findViewById(R.id.user_nick_name);
            TextView contentView = itemView.findViewById(R.id.content);
            rankView = itemView.findViewById(R.id.user_rank);
            todayHourView = itemView.findViewById(R.id.lock_today_hour);
            todayMinuteView = itemView.findViewById(R.id.lock_today_minute);
            weekHourView = itemView.findViewById(R.id.lock_week_hour);
            weekMinuteView = itemView.findViewById(R.id.lock_week_minute);

            arrowIcon = itemView.findViewById(R.id.arrow_icon);
        }
    }

    /**
     * progress
     */
    public static class RankProgressViewHolder extends BaseViewHolder {
        public ProgressBar progressBar;

        public RankProgressViewHolder(View itemView) {
            super(itemView);

            progressBar = itemView.findViewById(R.id.progress);
        }
    }

    /**
     * Common holder type, so that one adapter type parameter covers both the rank holder and the
     * progress holder.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

}
