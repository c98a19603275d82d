/*
 * Binds a room's member ranking into a RecyclerView: one row per member showing avatar, nickname,
 * rank number and today's and this week's lock time as hours and minutes, then one trailing footer
 * row with a progress bar. The adapter, its view holders and its inner listeners all share the
 * `ranks` list, the context and the room. Tapping a row opens that member's `UserFollowActivity`.
 * Tapping the transfer button opens a confirm dialog. The dialog's listener sets a flag on the
 * rank, redraws the list and calls `transferRoom`, which sends a signed request making that member
 * the owner and posts an `UpdateRoomEvent` on success.
 */
package com.syvitro.cal.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.event.UpdateRoomEvent;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvitro.cal.R;
import com.syvitro.cal.activity.UserFollowActivity;
import com.syvitro.cal.bean.Room;
import com.syvitro.cal.bean.RoomUserRank;
import com.syvitro.cal.bean.User;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequRoomTransfer;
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

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class RoomMemberAdapter2 extends RecyclerView.Adapter<RoomMemberAdapter2.BaseViewHolder> {
    /**
     * Rank entries in display order; the entry at index i is drawn at position i with rank number
     * i + 1, and `setRanks` swaps in a new list.
     */
    public ArrayList<RoomUserRank> ranks;

    public Context context;


    /**
     * Read only when the footer row is bound; this adapter never changes it, so a new value shows
     * up the next time the footer is rebound.
     */
    public ProgressState progressState = ProgressState.PROGRESS_GONE;

    /**
     * Supplies the room ID that `transferRoom` puts into the request.
     */
    public Room room;

    public enum ProgressState {
        PROGRESS_SHOW,
        PROGRESS_GONE
    }

    public RoomMemberAdapter2(Context c, ArrayList<RoomUserRank> ranks, Room room) {
        this.ranks = ranks;
        this.context = c;
        this.room = room;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the progress footer, so an empty list still yields a count of 1 with
        // only the footer shown.
        return ranks.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The slot just past the last rank is the footer: with 3 ranks, positions 0 to 2 are
        // members and position 3 is the progress row.
        if (position == ranks.size()) {
            return BaseViewHolder.TYPE_PROGRESS;
        }
        return BaseViewHolder.TYPE_CONTENT;
    }

    /**
     * Does nothing unless a user is logged in. It fills a `RequRoomTransfer` with the caller's ID,
     * the chosen member's user ID and this room's ID, wraps it in a `RequestMsg`, and enqueues the
     * call asynchronously; every outcome is reported by toast.
     */
    public final void transferRoom(final RoomUserRank rank){
        if (!UserSession.isLoggedIn()) {
            return;
        }

        ApiClient.RoomApi roomApi = ApiClient.getInstance().getRetrofit().create(ApiClient.RoomApi.class);

        RequRoomTransfer req = new RequRoomTransfer();
        req.setInvokeUserID(UserSession.getUserId());
        req.setNewOwnerUserID(rank.getUser().getUserID());
        req.setRoomID(room.getRoomID());
        // 封装请求
        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setData(req);
        // The signature is computed over the inner request, not the wrapper, and travels as a
        // separate argument to the API call.
        String sign = RequestSigner.sign(req);

        roomApi.transferRoom(sign, requestMsg).enqueue(new BaseCallback<RespRoomCreate>() {
            @Override
            public void onError(String errorMsg) {
                ToastUtil.showLongToast(context, errorMsg);
            }

            @Override
            public void onSuccess(Response<RespRoomCreate> response) {
                // On success it toasts the member's nickname with a new-owner message, then posts
                // the event so subscribers can reload the room.
                if (response.body() != null && response.body().isSuccess()) {
                    ToastUtil.showLongToast(context, rank.getUser().getNickName() + "成为新室长~");
                    EventBus.getDefault().post(new UpdateRoomEvent(UpdateRoomEvent.RoomAction.TRANSFER_ROOM));
                }

                // A body that reports failure shows the server's message; a null body shows
                // nothing at all.
                if (response.body() != null && response.body().isSuccess() == false) {
                    ToastUtil.showLongToast(context, response.body().getMsg());
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, final int position) {
        // The type is recomputed from the position, so the cast below matches the holder that
        // `onCreateViewHolder` built for that type.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case BaseViewHolder.TYPE_CONTENT:
                final RoomUserRank rank = ranks.get(position);
                final MemberViewHolder holder = (MemberViewHolder) baseViewHolder;

                User user = rank.getUser();
                // A missing user or empty photo falls back to the default avatar, which also
                // replaces any image left over from a recycled row.
                if (user != null
                        && EmptyChecks.isStringNotEmpty(user.getUserPhoto())) {
                    String url = ImageUrlUtils.getImageUrl(user.getUserPhoto());
                    holder.avatar.setImageURI(url);
                } else {
                    holder.avatar.setImageResource(R.drawable.pic_default_avatar);
                }

                // 昵称
                if (user != null
                        && EmptyChecks.isStringNotEmpty(user.getNickName())) {
                    holder.nickname.setText(user.getNickName());
                } else{
                    holder.nickname.setText("未设置昵称");
                }

                // The minute totals are shown as two separate numbers, hour part and minute part,
                // for today and for the week.
                TimeUtil.HourMinute todayDuration = TimeUtil.minutesToHourMinute(rank.getTodayLockMinuteSum());
                holder.todayHours.setText("" + todayDuration.getHour());
                holder.todayMinutes.setText("" + todayDuration.getMinute());

                TimeUtil.HourMinute weekDuration = TimeUtil.minutesToHourMinute(rank.getWeekLockMinuteSum());
                holder.weekHours.setText("" + weekDuration.getHour());
                holder.weekMinutes.setText("" + weekDuration.getMinute());

                // Evaluation runs left to right, so integer addition happens first: position 0
                // shows "1" and position 9 shows "10", not "01" or "91".
                holder.rankText.setText(position + 1 + "");

                // 点击事件
                UserClickListener listener = new UserClickListener(position);
                // Every bind creates fresh listeners holding this position; they look the rank up
                // in `ranks` only when clicked.
                holder.container.setOnClickListener(listener);

                // 转让室长
                TransferClickListener kickClickListener = new TransferClickListener(position);
                holder.transferButton.setOnClickListener(kickClickListener);
                // The button is hidden on the logged-in user's own row and shown on every other,
                // so a recycled row always gets its visibility reset.
                if (rank.getUser().getUserID().equals(UserSession.getUserId())) {
                    holder.transferButton.setVisibility(View.GONE);
                } else {
                    holder.transferButton.setVisibility(View.VISIBLE);
                }
                break;
            case BaseViewHolder.TYPE_PROGRESS:
                ProgressViewHolder pHolder = (ProgressViewHolder) baseViewHolder;
                // The footer's spinner is tinted with the accent colour on each bind before its
                // visibility is set from `progressState`.
                pHolder.progressBar.getIndeterminateDrawable().setColorFilter(androidx.core.content.ContextCompat.getColor(context, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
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
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case BaseViewHolder.TYPE_CONTENT:
                View v = LayoutInflater.from(context)
                        .inflate(R.layout.item_room_member, viewGroup, false);
                MemberViewHolder vh = new MemberViewHolder(v);
                return vh;
            case BaseViewHolder.TYPE_PROGRESS:
                View progressView = LayoutInflater.from(context)
                        .inflate(R.layout.item_progress, viewGroup, false);
                return new ProgressViewHolder(progressView);
        }
        // Any view type other than the two constants falls through to null.
        return null;
    }

    /**
     * Replaces the list reference and redraws every row, footer included.
     */
    public void setRanks(ArrayList<RoomUserRank> ranks) {
        this.ranks = ranks;
        this.notifyDataSetChanged();
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        /**
         * These two values are the only types `getItemViewType` returns and the only ones
         * `onCreateViewHolder` handles.
         */
        public static final int TYPE_CONTENT = 1;
        public static final int TYPE_PROGRESS = 0;


        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ProgressViewHolder extends BaseViewHolder {

        public ProgressBar progressBar;

        public ProgressViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progress);
        }
    }


    public static class MemberViewHolder extends BaseViewHolder {

        public LinearLayout container;

        public SimpleDraweeView avatar;
        public TextView nickname;
        public TextView todayHours;
        public TextView todayMinutes;

        public TextView rankText;
        public TextView weekHours;
        public TextView weekMinutes;

        public TextView transferButton;

        public MemberViewHolder(View view) {
            super(view);

            container = view.findViewById(R.id.container);
            avatar = view.findViewById(R.id.avatar);
            nickname = view.findViewById(R.id.nickname);
            TextView todayText = view.findViewById(R.id.text_today);
            rankText = view.findViewById(R.id.rank);
            todayHours = view.findViewById(R.id.today_hours);
            todayMinutes = view.findViewById(R.id.today_minutes);
            weekHours = view.findViewById(R.id.week_hours);
            weekMinutes = view.findViewById(R.id.week_minutes);
            // The transfer button is the view with ID `kick`.
            transferButton = view.findViewById(R.id.kick);

        }
    }

    public class UserClickListener implements View.OnClickListener {
        public int position;

        public UserClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Sends the row's `User` under the key "USER" as the extras for `UserFollowActivity`.
            RoomUserRank rank = ranks.get(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("USER", rank.getUser());
            ActivityNavigator.startActivity(context,
                    UserFollowActivity.class, bundle);
        }
    }

    public class KickClickListener implements View.OnClickListener {
        public int position;

        public KickClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Used as the dialog's listener: marks the rank with `setHasKicked(1)`, redraws the
            // list, then starts the ownership transfer to this member.
            RoomUserRank rank = ranks.get(position);
            rank.setHasKicked(1);
            notifyDataSetChanged();
            transferRoom(rank);
        }
    }

    public class TransferClickListener implements View.OnClickListener {
        public int position;

        public TransferClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Builds the listener that performs the transfer for the same position and hands it to
            // the confirm dialog. The dialog text names the member and warns that after the
            // transfer the caller can no longer edit room details or remove other members.
            KickClickListener kickClickListener = new KickClickListener(position);
            RoomUserRank rank = ranks.get(position);
            String msg = "将自习室转让给 " + rank.getUser().getNickName()
                    + "？\n 转让后，不能编辑自习室资料和移出其他成员";
            DialogUtil.showConfirmDialog(context, kickClickListener, msg, "取消", "转让室长");
        }
    }
}
