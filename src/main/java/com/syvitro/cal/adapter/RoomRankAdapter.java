/*
 * Shows a room's member ranking as rows of avatar and nickname, followed by one progress footer
 * whose visibility follows `progressState`. Tapping a row's avatar or nickname checks the entry's
 * photo address. An entry whose photo equals a fixed invite image opens `ShareRoomActivity` for
 * the room. Any other entry opens `UserFollowActivity` for that user. Click listeners keep the
 * bound position and read `ranks` and `room` from the adapter when clicked.
 */
package com.syvitro.cal.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvitro.cal.R;
import com.syvitro.cal.activity.ShareRoomActivity;
import com.syvitro.cal.activity.UserFollowActivity;
import com.syvitro.cal.bean.Room;
import com.syvitro.cal.bean.RoomUserRank;
import com.syvitro.cal.bean.User;

import java.util.ArrayList;

import app.util.ActivityNavigator;
import app.util.EmptyChecks;
import app.util.ImageUrlUtils;

public class RoomRankAdapter extends RecyclerView.Adapter<RoomRankAdapter.BaseViewHolder> {
    /**
     * Entries in display order, one row each; `setRanks` replaces it.
     */
    public ArrayList<RoomUserRank> ranks;

    public Context context;


    /**
     * Only consulted when the footer is bound; no method here changes it, so a new value appears
     * on the footer's next bind.
     */
    public ProgressState progressState = ProgressState.PROGRESS_GONE;

    /**
     * Passed to `ShareRoomActivity` when the invite entry is tapped.
     */
    public Room room;

    public enum ProgressState {
        PROGRESS_SHOW,
        PROGRESS_GONE
    }

    public RoomRankAdapter(Context c, ArrayList<RoomUserRank> ranks, Room room) {
        this.ranks = ranks;
        this.context = c;
        this.room = room;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the progress footer; an empty list gives a count of 1.
        return ranks.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to the list size is the footer: 4 entries put the footer at position
        // 4.
        if (position == ranks.size()) {
            return BaseViewHolder.TYPE_PROGRESS;
        }
        return BaseViewHolder.TYPE_CONTENT;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, final int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case BaseViewHolder.TYPE_CONTENT:
                final RoomUserRank rank = ranks.get(position);
                final UserViewHolder holder = (UserViewHolder) baseViewHolder;

                User user = rank.getUser();
                // A missing user or empty photo shows the default avatar, overwriting any image
                // from a recycled row.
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

                // One listener per bind serves both the avatar and the nickname, so either tap
                // leads to the same place.
                RankClickListener rankClickListener = new RankClickListener(position);
                holder.avatar.setOnClickListener(rankClickListener);
                holder.nickname.setOnClickListener(rankClickListener);
                break;
            case BaseViewHolder.TYPE_PROGRESS:
                ProgressViewHolder pHolder = (ProgressViewHolder) baseViewHolder;
                // The spinner is tinted with the accent colour on every bind, then shown or hidden
                // per `progressState`.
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
    public RoomRankAdapter.BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case BaseViewHolder.TYPE_CONTENT:
                View v = LayoutInflater.from(context)
                        .inflate(R.layout.item_room_rank_detail, viewGroup, false);
                UserViewHolder vh = new UserViewHolder(v);
                return vh;
            case BaseViewHolder.TYPE_PROGRESS:
                View progressView = LayoutInflater.from(context)
                        .inflate(R.layout.item_progress, viewGroup, false);
                return new ProgressViewHolder(progressView);
        }
        // View types other than the two constants yield null.
        return null;
    }

    public void setRanks(ArrayList<RoomUserRank> ranks) {
        // Replaces the list and redraws all rows, footer included.
        this.ranks = ranks;
        this.notifyDataSetChanged();
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        /**
         * The only values `getItemViewType` returns; `onCreateViewHolder` builds one holder kind
         * for each.
         */
        public static final int TYPE_CONTENT = 1;
        public static final int TYPE_PROGRESS = 0;


        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ProgressViewHolder extends RoomRankAdapter.BaseViewHolder {

        public ProgressBar progressBar;

        public ProgressViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progress);
        }
    }


    public static class UserViewHolder extends RoomRankAdapter.BaseViewHolder {

        public SimpleDraweeView avatar;
        public TextView nickname;

        public UserViewHolder(View view) {
            super(view);

            avatar = view.findViewById(R.id.avatar);
            nickname = view.findViewById(R.id.nickname);
        }
    }

    public class RankClickListener implements View.OnClickListener{

        public int position;

        public RankClickListener(int position){
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            RoomUserRank rank = ranks.get(position);
            // 如果是邀请
            if("http://image.studyroom.example/image_invite.png".equals(rank.getUser().getUserPhoto())){
                Bundle bundle = new Bundle();
                // Sends the adapter's room under the key "ROOM" as the share screen's extras.
                bundle.putSerializable("ROOM", room);
                ActivityNavigator.startActivity(context,
                        ShareRoomActivity.class, bundle);
            } else {
                Bundle bundle = new Bundle();
                // Any other entry sends its user under the key "USER" to the follow screen.
                bundle.putSerializable("USER", rank.getUser());
                ActivityNavigator.startActivity(context,
                        UserFollowActivity.class, bundle);
            }

        }
    }
}
