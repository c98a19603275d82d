/*
 * Shows plans as draggable rows, each with a title, a time or duration label, a done toggle, and
 * either a lock or a delete icon. Row actions open other screens or post events on the event bus.
 * A drag helper calls moveItem to reorder the same plans list that binding reads, which is why
 * most row listeners look up their position at click time. Toggling done and confirming a delete
 * only change the Plan object and post an UpdatePlanEventForStatus; this adapter does not save the
 * change. Every action first checks that a user is logged in and owns the plan.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.event.UpdatePlanEventForStatus;

import com.syvitro.cal.R;
import com.syvitro.cal.activity.LockSettingAct;
import com.syvitro.cal.activity.PlanEditAct;
import com.syvitro.cal.bean.Plan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.function.IntFunction;

import app.util.ActivityNavigator;
import app.util.DialogUtil;
import app.util.TextChecks;
import app.util.TimeUtil;
import app.util.UserSession;

import drag.ItemDragCallback;

public class PlanListAdapter extends RecyclerView.Adapter<PlanListAdapter.PlanViewHolderBase> implements ItemDragCallback.DragDismissListener {

    /**
     * Shared by binding, the click listeners and moveItem. Drags reorder this list in place.
     */
    public ArrayList<Plan> plans;
    /**
     * Decides for each row whether the delete icon or the lock icon is shown. It is read only
     * during binding.
     */
    public boolean editMode = false;

    public Context context;

    public PlanListAdapter(Context context, ArrayList<Plan> plans){
        this.plans = plans;
        this.context = context;
    }

    @NonNull
    @Override
    public PlanViewHolderBase onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(2131558619, viewGroup, false);
        return new PlanViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull PlanViewHolderBase planViewHolderBase, int i) {

        // Every row has type 1, so this check always passes and the cast to PlanViewHolder holds.
        if (getItemViewType(i) == 1) {
            final Plan plan = plans.get(i);

            PlanViewHolder holder = (PlanViewHolder) planViewHolderBase;
            if(TextChecks.isNotBlank(plan.getTitle())) {
                holder.titleText.setText(plan.getTitle().trim());
            }else {
                holder.titleText.setText("");
            }

            // The time label is hidden only when start time, end time and lock minutes are all
            // null.
            if(plan.getStartTime() == null && plan.getEndTime() == null && plan.getLockMinute() == null){
                holder.timeText.setVisibility(View.GONE);
            }else {
                holder.timeText.setVisibility(View.VISIBLE);
                // A lock duration is shown as minutes, so a value of 30 shows "30分钟".
                if(plan.getLockMinute() != null) {
                    holder.timeText.setText(plan.getLockMinute() + "分钟");
                }
                // When both start and end are set, the formatted range replaces any minutes text.
                // A plan with all three values therefore shows only the range, as the start time,
                // a hyphen, then the end time.
                if (plan.getStartTime() != null && plan.getEndTime() != null){
                    String timeStr = "";
                    if(plan.getStartTime() != null) {
                        timeStr += TimeUtil.formatTime(plan.getStartTime());
                    }
                    if(plan.getEndTime() != null) {
                        timeStr += "-" + TimeUtil.formatTime(plan.getEndTime());
                    }
                    holder.timeText.setText(timeStr);
                }
            }



            // A done value of 1 shows the done icon. Any other value shows the not-done icon.
            if(plan.getIsDone() == 1){
                holder.checkIcon.setImageResource(2131231159);
            } else {
                holder.checkIcon.setImageResource(2131231160);
            }
            // Captures this row's plan and holder at bind time, unlike the position-based
            // listeners below.
            OnClickListener checkListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the logged-in owner of the plan can toggle it; taps by anyone else do
                    // nothing.
                    if(!UserSession.isLoggedIn() || !UserSession.getUserId().equals(plan.getUserID())){
                        return;
                    }
                    // Flips the flag and the icon at once, then posts the changed plan so the new
                    // status can be handled outside this adapter.
                    if(plan.getIsDone() == 1){
                        plan.setIsDone(0);
                        holder.checkIcon.setImageResource(2131231160);
                    } else {
                        plan.setIsDone(1);
                        holder.checkIcon.setImageResource(2131231159);
                    }
                    org.greenrobot.eventbus.EventBus.getDefault().post(new UpdatePlanEventForStatus(plan));
                }
            };

            holder.checkIcon.setOnClickListener(checkListener);


            // Each listener reads the holder's current adapter position when clicked and looks up
            // the plan with plans.get.
            OnClickListener editClickListener = atClickPosition(holder, PlanEditClickListener::new);
            holder.itemLayout.setOnClickListener(editClickListener);

            // Edit mode swaps the lock icon for the delete icon. Each branch sets the visibility
            // of both icons, so a recycled row always shows the right one.
            if(editMode){
                holder.deleteIcon.setVisibility(View.VISIBLE);
                holder.lockIcon.setVisibility(View.GONE);
                OnClickListener deleteClickListener = atClickPosition(holder, PlanDeleteClickListener::new);
                holder.deleteIcon.setOnClickListener(deleteClickListener);
            }else {
                holder.deleteIcon.setVisibility(View.GONE);
                holder.lockIcon.setVisibility(View.VISIBLE);
                OnClickListener lockClickListener = atClickPosition(holder, PlanLockClickListener::new);
                holder.lockIcon.setOnClickListener(lockClickListener);
            }

        }
    }

    /** Makes the row's listener at click time from the holder's adapter position, so a row moved by a drag acts on the plan it shows. */
    private static OnClickListener atClickPosition(RecyclerView.ViewHolder holder, IntFunction<OnClickListener> listener) {
        return v -> {
            // NO_POSITION (-1) is returned while the row is removed or its data is being rebound.
            // In that case the click is dropped instead of calling plans.get(-1).
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                listener.apply(pos).onClick(v);
            }
        };
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    @Override
    public void moveItem(int fromPosition, int toPosition) {
        // Moves the item one step at a time with adjacent swaps, so the entries in between shift
        // by one. For example, moving 0 to 2 in [A,B,C] swaps 0 with 1 and then 1 with 2, giving
        // [B,C,A].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(plans, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(plans, i, i - 1);
            }
        }

        // Reports a single move, so RecyclerView animates it without rebinding the other rows.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void dismissItem(int position) {

    }


    public static class PlanViewHolderBase extends RecyclerView.ViewHolder {
        public PlanViewHolderBase(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up the row's views once per inflated row, so binding does not search the view tree
     * again.
     */
    public static class PlanViewHolder extends PlanViewHolderBase {
        public LinearLayout itemLayout;
        public TextView titleText;
        public ImageView checkIcon;
        public ImageView lockIcon;
        public ImageView deleteIcon;
        public TextView timeText;

        public PlanViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.root_item_layout);
            titleText = itemView.findViewById(R.id.title_text);
            checkIcon = itemView.findViewById(R.id.check_icon);
            timeText = itemView.findViewById(R.id.time_text);
            lockIcon = itemView.findViewById(R.id.lock_icon);
            deleteIcon = itemView.findViewById(R.id.delete_icon);
        }
    }

    /**
     * Opens PlanEditAct with the plan under the PLAN key, but only for the plan's logged-in owner.
     */
    public class PlanEditClickListener implements OnClickListener {
        public int position;

        public PlanEditClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Plan plan = plans.get(position);
            if(!UserSession.isLoggedIn() || !UserSession.getUserId().equals(plan.getUserID())){
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("PLAN", plans.get(position));
            ActivityNavigator.startActivity(context, PlanEditAct.class, bundle);
        }
    }

    /**
     * Asks for confirmation before deleting, but only for the plan's logged-in owner.
     */
    public class PlanDeleteClickListener implements OnClickListener {
        public int position;

        public PlanDeleteClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            final Plan plan = plans.get(position);
            if(!UserSession.isLoggedIn() || !UserSession.getUserId().equals(plan.getUserID())){
                return;
            }
            // The listener given to the confirm dialog marks the plan deleted (isDeleted 1) and
            // posts it. It does not remove the plan from plans here.
            OnClickListener confirmListener = new OnClickListener(){

                @Override
                public void onClick(View View) {
                    plan.setIsDeleted(1);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new UpdatePlanEventForStatus(plan));
                }
            };
            DialogUtil.showConfirmDialog(context, confirmListener, "是否删除此计划？", "取消", "删除");
        }
    }

    /**
     * Opens LockSettingAct with the plan under the PLAN key, but only for the plan's logged-in
     * owner.
     */
    public class PlanLockClickListener implements OnClickListener {
        public int position;

        public PlanLockClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Plan plan = plans.get(position);
            if(!UserSession.isLoggedIn() || !UserSession.getUserId().equals(plan.getUserID())){
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("PLAN", plan);
            ActivityNavigator.startActivity(context, LockSettingAct.class, bundle);
        }
    }

    /**
     * Replaces the list reference and rebinds all rows. Later drags reorder the list passed in
     * here.
     */
    public void setPlans(ArrayList<Plan> plans) {
        this.plans = plans;
        notifyDataSetChanged();
    }

    /**
     * Only stores the flag. Rows switch icons after the next bind, for example after
     * notifyDataSetChanged.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

}
