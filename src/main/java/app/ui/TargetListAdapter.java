/*
 * Shows target cards, each with a title, content and two colour bars. A drag helper can reorder or
 * remove cards, and the resulting order is stored. setTargets copies the given entries into the
 * adapter's own list, and moveItem and removeItem change that list in place. When a drag settles,
 * the holder resets its background, rebinds all rows and writes each target's index to TargetDao
 * through savePositions. Tapping a card opens TargetActivity to edit that target.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.syvitro.cal.R;
import com.syvitro.cal.activity.TargetActivity;
import com.syvitro.cal.bean.TargetBean;
import com.syvitro.cal.db.TargetDao;

import java.util.ArrayList;
import java.util.Collections;

import d5.DragHighlightListener;
import d5.ReorderAndRemoveListener;
import app.drag.TargetCallbackHost;

public class TargetListAdapter extends RecyclerView.Adapter<TargetListAdapter.TargetViewHolder>
        implements ReorderAndRemoveListener {

    /**
     * Created empty in the constructor and never replaced; setTargets only clears and refills it.
     */
    public ArrayList<TargetBean> targets;
    public Context context;

    /**
     * Declared as an inner (non-static) class so its drag callbacks can call the adapter's
     * notifyDataSetChanged and savePositions.
     */
    public class TargetViewHolder extends RecyclerView.ViewHolder implements DragHighlightListener {
        public final CardView card;
        public final RelativeLayout rootLayout;
        public final TextView titleText, contentText;
        public final ImageView titleColorBar, contentColorBar;

        public TargetViewHolder(@NonNull View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.target_item_card);
            rootLayout = itemView.findViewById(R.id.target_item_layout);
            titleText = itemView.findViewById(R.id.title_text);
            titleColorBar = itemView.findViewById(R.id.target_color_bar_title);
            contentText = itemView.findViewById(R.id.target_item_content);
            contentColorBar = itemView.findViewById(R.id.target_color_bar_content);
        }

        @Override
        public void onDragStarted() {
            // Swaps the row background while the row is being dragged. onDragSettled sets the
            // resting background back.
            rootLayout.setBackgroundResource(2131099925);
        }

        @Override
        public void onDragSettled() {
            rootLayout.setBackgroundResource(2131231283);
            // Rebinds every row so the position captured in each card's click listener matches the
            // new order, then saves that order.
            notifyDataSetChanged();
            savePositions();
        }
    }

    public TargetListAdapter(Context context, TargetCallbackHost callbackHost) {
        this.context = context;
        this.targets = new ArrayList<>();
    }

    @NonNull
    @Override
    public TargetViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131558625, viewGroup, false);
        return new TargetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TargetListAdapter.TargetViewHolder vh, final int position) {
        final TargetBean bean = targets.get(position);
        vh.titleText.setText(bean.getTitleStr());
        vh.contentText.setText(bean.getContentStr());
        // The listener passes the bean at the bind-time position as a Parcelable, with
        // isCreateNewTarget false, so TargetActivity opens an existing target.
        vh.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(context, TargetActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isCreateNewTarget", false);
                    bundle.putParcelable("targetBean", targets.get(position));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Color.parseColor throws IllegalArgumentException for a string that is not #RRGGBB,
        // #AARRGGBB or a known colour name. Such a string makes binding of this row fail.
        vh.titleColorBar.setBackgroundColor(Color.parseColor(bean.getTitleColor()));
        vh.contentColorBar.setBackgroundColor(Color.parseColor(bean.getContentColor()));
    }

    /**
     * Writes each target's list index as its stored position, with one DAO call per target. For
     * [A,B,C], A gets 0, B gets 1 and C gets 2.
     */
    public final void savePositions() {
        for (int i = 0; i < targets.size(); i++) {
            TargetDao.getInstance(context).updateTargetPosition(targets.get(i).getTargetId(), i);
        }
    }

    @Override
    public int getItemCount() {
        return targets.size();
    }

    @Override
    public void removeItem(int i) {
        // Removes the entry from the in-memory list only; stored positions are not rewritten here.
        targets.remove(i);
        notifyItemRemoved(i);
    }

    @Override
    public boolean moveItem(int fromPosition, int toPosition) {
        // Moves the entry and shifts those between. Moving 0 to 2 in [A,B,C] gives [B,C,A]. Always reports the
        // move as accepted.
        targets.add(toPosition, targets.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /**
     * Copies the given entries into the adapter's own list, so later changes to the caller's list
     * do not change the rows.
     */
    public void setTargets(ArrayList<TargetBean> targets) {
        this.targets.clear();
        this.targets.addAll(targets);
        notifyDataSetChanged();
    }
}
