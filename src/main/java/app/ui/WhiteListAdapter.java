/*
 * Shows whitelisted apps as rows with a trimmed label and an icon, in one of two modes chosen by
 * editMode at bind time. When editMode is true, tapping the icon or label starts that app through
 * PackageUtils.openApp and then calls listener.onClear. Otherwise an action icon is shown, and
 * tapping it passes the app to listener.onRemove. Both click handlers read apps by the index
 * captured when the row was bound. setApps therefore replaces the list and rebinds every row.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvitro.cal.R;
import com.syvitro.cal.activity.LockWhiteListManageAct;
import com.syvitro.cal.bean.api.AppInfo;

import java.util.ArrayList;

import app.util.PackageUtils;
import app.util.TextChecks;

public class WhiteListAdapter extends RecyclerView.Adapter<WhiteListAdapter.WhiteListViewHolderBase> {
    public ArrayList<AppInfo> apps;
    public LockWhiteListManageAct.RemoveListener listener;
    public Context context;
    /**
     * Read only in onBindViewHolder. setEditMode does not rebind, so a change shows after the next
     * notify call.
     */
    public boolean editMode = false;

    public WhiteListAdapter(Context context, ArrayList<AppInfo> apps, LockWhiteListManageAct.RemoveListener listener){
        this.apps = apps;
        this.listener = listener;
        this.context = context;
    }

    @NonNull
    @Override
    public WhiteListViewHolderBase onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(2131558597, viewGroup, false);
        return new WhiteListViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull WhiteListViewHolderBase whiteListViewHolderBase, int i) {
        // Always true because every row has type 1, so the cast to WhiteListViewHolder holds.
        if (getItemViewType(i) == 1) {
            final AppInfo app = apps.get(i);

            WhiteListViewHolder holder = (WhiteListViewHolder) whiteListViewHolderBase;
            // A blank label clears the text, so a recycled row does not keep the previous app's
            // name.
            if(TextChecks.isNotBlank(app.getAppLabel())) {
                holder.labelText.setText(app.getAppLabel().trim());
            }else {
                holder.labelText.setText("");
            }

            // A null icon shows no drawable.
            if(app.getAppIcon() != null){
                holder.iconView.setImageDrawable(app.getAppIcon());
            }else {
                holder.iconView.setImageDrawable(null);
            }

            // In edit mode the action icon is hidden, and the icon and label both share one
            // listener that starts the app.
            if(editMode){
                holder.actionIcon.setVisibility(View.GONE);
                OnClickListener openClickListener = new WhiteListOpenListener(i);
                holder.iconView.setOnClickListener(openClickListener);
                holder.labelText.setOnClickListener(openClickListener);
            }else {
                // The action icon is made visible only in this branch. This undoes the GONE set on
                // edit-mode rows when a view is recycled into normal mode.
                OnClickListener deleteClickListener = new WhiteListAddListener(i);
                holder.actionIcon.setOnClickListener(deleteClickListener);
                holder.actionIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static class WhiteListViewHolderBase extends RecyclerView.ViewHolder {
        public WhiteListViewHolderBase(@NonNull View v) {
            super(v);
        }
    }

    public static class WhiteListViewHolder extends WhiteListViewHolderBase {
        public TextView labelText;
        public ImageView actionIcon;
        public ImageView iconView;

        public WhiteListViewHolder(@NonNull View v) {
            super(v);
            labelText = v.findViewById(R.id.app_label_text);
            actionIcon = v.findViewById(R.id.action_icon);
            iconView = v.findViewById(R.id.app_icon);
        }
    }

    /**
     * Replaces the list reference and rebinds all rows, so the position-based listeners are
     * rebuilt against the new list.
     */
    public void setApps(ArrayList<AppInfo> apps){
        this.apps = apps;
        notifyDataSetChanged();
    }

    /**
     * Only stores the flag. Rows change mode after the next bind.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }


    /**
     * Passes the app at the stored bind-time position to listener.onRemove.
     */
    public class WhiteListAddListener implements View.OnClickListener {
        public int position;

        public WhiteListAddListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            AppInfo app = apps.get(position);
            listener.onRemove(app);
        }
    }

    /**
     * Starts the app named by the stored row's package name, then calls listener.onClear, in that
     * order.
     */
    public class WhiteListOpenListener implements View.OnClickListener {
        public int position;

        public WhiteListOpenListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Reads the list at the index captured at bind time, so it relies on the list not
            // having shifted since then.
            AppInfo app = apps.get(position);
            PackageUtils.openApp(context, app.getPkgName());
            listener.onClear();
        }
    }
}
