/*
 * Lists study rooms followed by a progress footer, and lets a logged-in user join a room from its
 * row. The slot one past the room list is the footer (type 0); all other slots bind the Room at
 * the same index. Tapping a join button first checks the session. It then either joins at once or,
 * for a room with a password, shows a password dialog whose callback joins with the entered text.
 * joinRoom sends a signed request through the Retrofit room API. It reports the outcome with
 * toasts and, on success, posts a RoomJoinEvent on the default EventBus.
 */
package com.syvitro.cal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.event.RoomJoinEvent;

import com.syvitro.cal.R;
import com.syvitro.cal.activity.LoginActivity;
import com.syvitro.cal.bean.Room;
import com.syvitro.cal.bean.RoomJoin;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequRoomJoin;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespRoomCreate;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.DialogUtil;
import app.util.RequestSigner;
import app.util.TextChecks;
import app.util.ToastUtil;
import app.util.UserSession;

import retrofit2.Call;
import retrofit2.Response;

public class RoomListAdapter extends RecyclerView.Adapter<RoomListAdapter.BaseViewHolder> {
    /**
     * Backing list indexed by adapter position; swap it through setRooms so all rows rebind.
     */
    public ArrayList<Room> rooms;
    /**
     * Read when the footer binds. showProgress and hideProgress change it and rebind, so the
     * spinner updates.
     */
    public RoomProgressState progressState = RoomProgressState.PROGRESS_GONE;
    public Context context;
    /**
     * Affects only the success toast in joinRoom. A value of 0 shows a plain success message; any
     * other value also asks the user to go back and refresh by hand. Changing it does not rebind
     * rows, because no row content depends on it.
     */
    public int joinedMode = 0;

    public enum RoomProgressState {
        PROGRESS_SHOW,
        PROGRESS_GONE,
    }

    public RoomListAdapter(Context context, ArrayList<Room> rooms) {
        this.rooms = rooms;
        this.context = context;
    }

    public void setRooms(ArrayList<Room> rooms) {
        this.rooms = rooms;
        notifyDataSetChanged();
    }

    public void setJoinedMode(int joinedMode) {
        this.joinedMode = joinedMode;
    }

    /**
     * notifyDataSetChanged rebinds every row, not just the footer, so each call redraws the whole
     * list.
     */
    public void showProgress() {
        this.progressState = RoomProgressState.PROGRESS_SHOW;
        notifyDataSetChanged();
    }

    public void hideProgress() {
        this.progressState = RoomProgressState.PROGRESS_GONE;
        notifyDataSetChanged();
    }

    public class JoinClickListener implements View.OnClickListener {
        public int position;

        public JoinClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // A tap while logged out shows a toast and opens the login screen instead of joining.
            if (!UserSession.isLoggedIn()) {
                ToastUtil.showLongToast(context, "加入自习室，需要先登录账号");
                ActivityNavigator.startActivity(context, LoginActivity.class, null);
                return;
            }

            Room room = rooms.get(position);
            // A blank password joins without a prompt. This is the same test that hides the lock
            // icon in onBindViewHolder.
            if (TextChecks.isBlank(room.getPassword())) {
                // 直接加入
                joinRoom(room, null);
            } else {
                // 需要密码
                DialogUtil.showPasswordDialog(context, new PasswordCallback(position));
            }

        }
    }

    /**
     * Created when the password dialog opens; called once the user submits a password.
     */
    public class PasswordCallback implements DialogUtil.PasswordListener {

        public int position;

        /**
         * The room is read from the list when the dialog is created. The join therefore targets
         * the tapped room even if the list changes while the dialog is open.
         */
        private final Room room;

        public PasswordCallback(int position) {
            this.position = position;
            this.room = rooms.get(position);
        }

        @Override
        public void onPasswordEntered(String password) {
            // Checks the session again because it can end while the dialog is showing.
            if (!UserSession.isLoggedIn()) {
                ToastUtil.showLongToast(context, "加入自习室，需要先登录账号");
                ActivityNavigator.startActivity(context, LoginActivity.class, null);
                return;
            }

            joinRoom(room, password);
        }
    }

    /**
     * Builds and sends a join request for the current user. It returns silently when logged out,
     * since both click paths have already handled that case with a toast.
     */
    public final void joinRoom(final Room room, final String password) {
        if (!UserSession.isLoggedIn()) {
            return;
        }

        ApiClient.RoomApi roomApi = ApiClient.getInstance().getRetrofit().create(ApiClient.RoomApi.class);

        RequRoomJoin data = new RequRoomJoin();
        // Here both the caller and the joining user are the logged-in user.
        data.setInvokeUserID(UserSession.getUserId());

        RoomJoin roomJoin = new RoomJoin();
        roomJoin.setUserID(UserSession.getUserId());
        roomJoin.setRoomID(room.getRoomID());
        data.setRoomJoin(roomJoin);

        // A null or blank password is left unset on the request; direct joins to rooms without a
        // password are sent this way.
        if (TextChecks.isNotBlank(password)) {
            data.setPassword(password);
        }

        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setData(data);

        // The signature is computed from the inner data object and passed alongside the wrapping
        // message. The call runs asynchronously and its result arrives in BaseCallback.
        Call<RespRoomCreate> call = roomApi.joinRoom(RequestSigner.sign(data), requestMsg);
        call.enqueue(new BaseCallback<RespRoomCreate>() {
            @Override
            public void onSuccess(Response<RespRoomCreate> response) {
                // Success posts RoomJoinEvent(true) in both modes; only the toast text depends on
                // joinedMode.
                if (response.body() != null && response.body().isSuccess()) {
                    if (joinedMode == 0) {
                        ToastUtil.showLongToast(context, "成功加入自习室~");

                        EventBus.getDefault().post(new RoomJoinEvent(true));
                    } else {
                        ToastUtil.showLongToast(context, "成功加入自习室，请返回上级页面手动刷新~");

                        EventBus.getDefault().post(new RoomJoinEvent(true));
                    }

                }

                // A body that reports failure shows the server's message; a null body produces no
                // toast.
                if (response.body() != null && !response.body().isSuccess()) {
                    ToastUtil.showLongToast(context, response.body().getMsg());
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Errors reported through BaseCallback show its message as a toast.
                ToastUtil.showLongToast(context, errorMsg);
            }
        });
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 0 gives the footer and type 1 a room row; the codes match getItemViewType.
        switch (viewType) {
            case 0: {
                View view = LayoutInflater.from(context).inflate(R.layout.progress_footer, viewGroup, false);
                return new RoomProgressViewHolder(view);
            }
            case 1: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_room_data, viewGroup, false);
                return new RoomViewHolder(view);
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0: {
                // progress，不添加onTouch的点击回调触发
                final RoomProgressViewHolder viewHolder = (RoomProgressViewHolder) holder;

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
                Room room = rooms.get(position);
                RoomViewHolder viewHolder = (RoomViewHolder) holder;

                // A blank title shows a fixed default room label; other titles are trimmed before
                // display.
                if (TextChecks.isNotBlank(room.getTitle())) {
                    viewHolder.titleView.setText(room.getTitle().trim());
                } else {
                    viewHolder.titleView.setText("自习室");
                }

                // Blank content hides the view. Otherwise the content is shown trimmed and the
                // view is made visible again, which matters on a recycled row.
                if (TextChecks.isNotBlank((room.getContent()))) {
                    viewHolder.contentView.setText(room.getContent().trim());
                    viewHolder.contentView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.contentView.setVisibility(View.GONE);
                }

                // The count is written only when both numbers are present; for example, 3 and 10
                // give "3/10". Otherwise the view is left unchanged.
                if (room.getJoinedNumNow() != null && room.getJoinNumLimit() != null) {
                    String roomNum = "" + room.getJoinedNumNow() + "/" + room.getJoinNumLimit();

                    // 设置“已加入”，方便用户看到
                    if (position == 0) {
                        roomNum = roomNum + " (已加入/容纳人数)";
                    }

                    viewHolder.joinNumView.setText(roomNum);
                }

                // Each bind creates a new listener with the current position, replacing any left
                // on a recycled button.
                JoinClickListener joinClickListener = new JoinClickListener(position);
                viewHolder.joinButton.setOnClickListener(joinClickListener);

                // Shows the lock icon for the same rooms that will prompt for a password on join.
                if (TextChecks.isNotBlank(room.getPassword())) {
                    viewHolder.lockIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.lockIcon.setVisibility(View.GONE);
                }

                break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With four rooms, positions 0 to 3 are rooms and position 4 is the footer. An empty list
        // shows only the footer.
        if (position == rooms.size()) {
            return 0;
        }

        return 1;
    }

    @Override
    public int getItemCount() {
        // The added one is the footer slot.
        return rooms.size() + 1;
    }

    /**
     * 自习室信息ViewHolder
     */
    public static class RoomViewHolder extends BaseViewHolder {
        public TextView titleView;
        public TextView contentView;
        public TextView joinNumView;
        public TextView joinButton;
        public TextView lockIcon;

        /**
         * Resolves the child views once per holder.
         */
        public RoomViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.title);
            contentView = itemView.findViewById(R.id.content);
            joinNumView = itemView.findViewById(R.id.join_number);
            joinButton = itemView.findViewById(R.id.join_btn);
            lockIcon = itemView.findViewById(R.id.lock_icon);
        }
    }

    /**
     * progress
     */
    public static class RoomProgressViewHolder extends BaseViewHolder {
        public ProgressBar progressBar;

        public RoomProgressViewHolder(View itemView) {
            super(itemView);

            progressBar = itemView.findViewById(R.id.progress);
        }
    }

    /**
     * Shared holder type, so onCreateViewHolder can return either the room holder or the footer
     * holder.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

}
