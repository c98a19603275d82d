/*
 * Lists the members of one room with their lock times and rank, and lets the viewer remove other
 * members. Slot members.size() is the progress footer; earlier slots bind the RoomUserRank at the
 * same index. Removal runs in three steps. First, the row's button opens a confirmation dialog.
 * Next, the confirm listener sets the member's hasKicked flag to 1 and rebinds, so the button
 * turns gray. Last, kickMember sends the signed kick request for the adapter's room. The flag goes
 * back to its earlier value, and the list rebinds, when the user is logged out, the server reports
 * failure or the call errors.
 */
package com.syvitro.cal.adapter;

import android.content.Context;
import android.os.Bundle;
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
import com.syvitro.cal.activity.UserFollowActivity;
import com.syvitro.cal.bean.Room;
import com.syvitro.cal.bean.RoomJoin;
import com.syvitro.cal.bean.RoomUserRank;
import com.syvitro.cal.bean.User;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequRoomJoin;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespRoomCreate;

import java.util.ArrayList;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.DialogUtil;
import app.util.EmptyChecks;
import app.util.ImageUrlUtils;
import app.util.RequestSigner;
import app.util.TimeUtil;
import app.util.ToastUtil;
import app.util.UserSession;

import retrofit2.Call;
import retrofit2.Response;

public class RoomMemberAdapter extends RecyclerView.Adapter<RoomMemberAdapter.BaseViewHolder> {
    /**
     * Backing list indexed by adapter position. Its RoomUserRank objects also hold the hasKicked
     * flag that sets the kick button's look.
     */
    public ArrayList<RoomUserRank> members;
    /**
     * Read when the footer binds. No method here changes it, so it is set on the field directly
     * and takes effect on the next rebind.
     */
    public MemberProgressState progressState = MemberProgressState.PROGRESS_GONE;
    public Context context;
    /**
     * The room whose ID is sent in every kick request from this adapter.
     */
    public Room room;

    public enum MemberProgressState {
        PROGRESS_SHOW,
        PROGRESS_GONE,
    }

    public RoomMemberAdapter(Context context, ArrayList<RoomUserRank> members, Room room) {
        this.members = members;
        this.context = context;
        this.room = room;
    }

    /**
     * Replaces the list and rebinds every row, giving the listeners positions that match the new
     * list.
     */
    public void setMembers(ArrayList<RoomUserRank> members) {
        this.members = members;
        notifyDataSetChanged();
    }

    public class KickClickListener implements View.OnClickListener {
        public int position;

        public KickClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The confirm listener gets the same position, so confirming acts on the row the user
            // tapped.
            ConfirmKickListener confirmKickListener = new ConfirmKickListener(position);

            RoomUserRank rank = members.get(position);
            // The dialog text names the member by nickname; the two button labels are cancel and
            // remove.
            DialogUtil.showConfirmDialog(
                    context,
                    confirmKickListener,
                    "将 " + rank.getUser().getNickName() + " 移出自习室",
                    "取消",
                    "移出"
            );

        }
    }

    public class ConfirmKickListener implements View.OnClickListener {

        public int position;

        public ConfirmKickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The row is flagged as removed and redrawn before the request is sent, so the button
            // turns gray at once. The flag goes back to its earlier value if the removal does not
            // succeed.
            RoomUserRank rank = members.get(position);
            Integer hasKickedBefore = rank.getHasKicked();

            // 先设置状态为已移出，再请求
            rank.setHasKicked(1);
            notifyDataSetChanged();

            kickMember(rank, hasKickedBefore);
        }
    }

    public class ProfileClickListener implements View.OnClickListener {
        public int position;

        public ProfileClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Opens the follow screen with the member's full User object under "USER".
            RoomUserRank rank = members.get(position);

            Bundle bundle = new Bundle();
            bundle.putSerializable("USER", rank.getUser());
            ActivityNavigator.startActivity(context, UserFollowActivity.class, bundle);
        }
    }

    /**
     * Receives the flag value from before the optimistic update, so the logged-out, failure and
     * error paths can restore it exactly. That value includes null for a member not yet removed.
     */
    public final void kickMember(final RoomUserRank rank, final Integer hasKickedBefore) {
        // When logged out, nothing is sent and the row reverts at once.
        if (!UserSession.isLoggedIn()) {
            rank.setHasKicked(hasKickedBefore);
            notifyDataSetChanged();
            return;
        }

        ApiClient.RoomApi roomApi = ApiClient.getInstance().getRetrofit().create(ApiClient.RoomApi.class);

        RequRoomJoin data = new RequRoomJoin();
        // The caller is the logged-in user, while the RoomJoin names the member being removed and
        // the adapter's room.
        data.setInvokeUserID(UserSession.getUserId());

        RoomJoin roomJoin = new RoomJoin();
        roomJoin.setUserID(rank.getUser().getUserID());
        roomJoin.setRoomID(room.getRoomID());
        data.setRoomJoin(roomJoin);

        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setData(data);

        // The signature is computed from the inner data object, as for a join; the call runs
        // asynchronously.
        Call<RespRoomCreate> call = roomApi.kickRoom(RequestSigner.sign(data), requestMsg);
        call.enqueue(new BaseCallback<RespRoomCreate>() {
            @Override
            public void onSuccess(Response<RespRoomCreate> response) {
                // Success leaves the flag at 1, so the button keeps its gray removed look.
                if (response.body() != null && response.body().isSuccess()) {
                    ToastUtil.showLongToast(context, "移出 " + rank.getUser().getNickName() + " 成功~");
                }

                // A failure body shows the server's message and reverts the flag. A null body
                // shows nothing and leaves the flag at 1.
                if (response.body() != null && !response.body().isSuccess()) {
                    ToastUtil.showLongToast(context, response.body().getMsg());
                    rank.setHasKicked(hasKickedBefore);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String errorMsg) {
                // On error the flag reverts before the toast appears, so the button returns to its
                // earlier look.
                rank.setHasKicked(hasKickedBefore);
                notifyDataSetChanged();
                ToastUtil.showLongToast(context, errorMsg);
            }
        });
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 0 gives the footer and type 1 a member row; the codes match getItemViewType.
        switch (viewType) {
            case 0: {
                View view = LayoutInflater.from(context).inflate(R.layout.progress_footer, viewGroup, false);
                return new MemberProgressViewHolder(view);
            }
            case 1: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_room_member_data, viewGroup, false);
                return new MemberViewHolder(view);
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0: {
                // progress，不添加onTouch的点击回调触发
                final MemberProgressViewHolder viewHolder = (MemberProgressViewHolder) holder;

                // Tints the indeterminate spinner with colorSecondary each time the footer binds.
                viewHolder.progressBar.getIndeterminateDrawable().setColorFilter(
                        ContextCompat.getColor(context, R.color.colorSecondary),
                        android.graphics.PorterDuff.Mode.MULTIPLY
                );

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
                RoomUserRank rank = members.get(position);
                MemberViewHolder viewHolder = (MemberViewHolder) holder;

                User user = rank.getUser();
                // Uses the default avatar when there is no user or no photo path. Otherwise the
                // stored path is expanded to a full URL.
                if (user != null && EmptyChecks.isStringNotEmpty(user.getUserPhoto())) {
                    String photoUrl = ImageUrlUtils.getFullUrl(user.getUserPhoto());
                    viewHolder.avatar.setImageURI(photoUrl);
                } else {
                    viewHolder.avatar.setImageResource(R.drawable.user_default);
                }

                // Placeholder text is shown when the user or nickname is missing.
                if (user != null && EmptyChecks.isStringNotEmpty(user.getNickName())) {
                    viewHolder.nameView.setText(user.getNickName());
                } else {
                    viewHolder.nameView.setText("未设置昵称");
                }

                // Today's and this week's lock minute totals are each converted by
                // TimeUtil.minutesToHourMinute, and the hour and minute parts fill separate
                // fields.
                TimeUtil.HourMinute timeTody = TimeUtil.minutesToHourMinute(rank.getTodayLockMinuteSum());
                viewHolder.todayHourView.setText("" + timeTody.getHour());
                viewHolder.todayMinuteView.setText("" + timeTody.getMinute());

                TimeUtil.HourMinute timeWeek = TimeUtil.minutesToHourMinute(rank.getWeekLockMinuteSum());
                viewHolder.weekHourView.setText("" + timeWeek.getHour());
                viewHolder.weekMinuteView.setText("" + timeWeek.getMinute());

                // The rank is the one-based list position, so the list must already be in rank
                // order.
                viewHolder.rankView.setText("" + (position + 1));

                // Tapping the row opens the member's profile; the kick button gets its own
                // listener for the same position.
                ProfileClickListener profileClickListener = new ProfileClickListener(position);
                viewHolder.container.setOnClickListener(profileClickListener);

                KickClickListener kickClickListener = new KickClickListener(position);
                viewHolder.kickButton.setOnClickListener(kickClickListener);

                // A null flag gives the normal remove button. A flag of 1 gives the gray removed
                // look that ConfirmKickListener triggers.
                if (rank.getHasKicked() == null) {
                    viewHolder.kickButton.setText("移出");
                    viewHolder.kickButton.setBackground(context.getResources().getDrawable(R.drawable.button_main));
                    viewHolder.kickButton.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                } else if (rank.getHasKicked() == 1) {
                    viewHolder.kickButton.setText("已移出");
                    viewHolder.kickButton.setBackground(context.getResources().getDrawable(R.drawable.button_gray));
                    viewHolder.kickButton.setTextColor(context.getResources().getColor(R.color.darkGray));
                }

                // 不会把自己移出自习室，自己不需要显示这个按钮
                if (rank.getUser().getUserID().equals(UserSession.getUserId())) {
                    viewHolder.kickButton.setVisibility(View.GONE);
                } else {
                    // Visibility is set in both branches, so a recycled holder that hid the button
                    // on the viewer's own row shows it again for other members.
                    viewHolder.kickButton.setVisibility(View.VISIBLE);
                }

                break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With five members, positions 0 to 4 are member rows and position 5 is the footer.
        if (position == members.size()) {
            return 0;
        }

        return 1;
    }

    @Override
    public int getItemCount() {
        // The added one is the footer slot.
        return members.size() + 1;
    }

    /**
     * 创建用户信息ViewHolder
     */
    public static class MemberViewHolder extends BaseViewHolder {
        public SimpleDraweeView avatar;
        public TextView nameView;
        public TextView todayHourView;
        public TextView todayMinuteView;
        public TextView weekHourView;
        public TextView weekMinuteView;
        public TextView rankView;
        public LinearLayout container;
        public TextView kickButton;

        /**
         * Resolves the child views once per holder, so binding only sets values.
         */
        public MemberViewHolder(View itemView) {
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

            kickButton = itemView.findViewById(R.id.kick);
        }
    }

    /**
     * progress
     */
    public static class MemberProgressViewHolder extends BaseViewHolder {
        public ProgressBar progressBar;

        public MemberProgressViewHolder(View itemView) {
            super(itemView);

            progressBar = itemView.findViewById(R.id.progress);
        }
    }

    /**
     * Shared holder type, so onCreateViewHolder can return either the member holder or the footer
     * holder.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

}
