/*
 * Shows a list of AppInfo entries as rows with a trimmed label and an icon, and hands the tapped
 * row's entry to the AddListener given at construction. RecyclerView calls getItemCount,
 * onCreateViewHolder and onBindViewHolder, and every row uses view type 1 with an
 * AppSelectViewHolder. Binding and the click listeners both read the same apps list by index.
 * setApps therefore replaces that list and asks for a full rebind.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvitro.cal.R;
import com.syvitro.cal.activity.LockWhiteListManageAct;
import com.syvitro.cal.bean.api.AppInfo;

import java.util.ArrayList;

import app.util.TextChecks;

public class AppSelectAdapter extends RecyclerView.Adapter<AppSelectAdapter.AppSelectViewHolderBase> {
    /**
     * Rows are read from this list by index at bind time and again at click time. The constructor
     * and setApps store the caller's list as is, without copying it.
     */
    public ArrayList<AppInfo> apps;
    public LockWhiteListManageAct.AddListener listener;
    public Context context;

    @Override
    public AppSelectViewHolderBase onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with the adapter's stored context, not the parent's. Passing attachToRoot false
        // lets RecyclerView add the row itself.
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(2131558596, viewGroup, false);
        return new AppSelectViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull AppSelectAdapter.AppSelectViewHolderBase appSelectViewHolderBase, int i) {
        // Always true because getItemViewType returns 1, so the cast to AppSelectViewHolder below
        // holds for every row.
        if (getItemViewType(i) == 1) {
            final AppInfo app = apps.get(i);

            AppSelectViewHolder holder = (AppSelectViewHolder) appSelectViewHolderBase;
            if(TextChecks.isNotBlank(app.getAppLabel())) {
                holder.labelText.setText(app.getAppLabel().trim());
            }else {
                holder.labelText.setText("");
            }

            // A null icon leaves the ImageView unchanged.
            if(app.getAppIcon() != null){
                holder.iconView.setImageDrawable(app.getAppIcon());
            }

            // The listener keeps the bind-time index i and reads apps at that index when clicked.
            // It matches the shown row as long as the list is unchanged since the last bind.
            OnClickListener deleteClickListener = new AppSelectClickListener(i);
            holder.actionText.setOnClickListener(deleteClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static class AppSelectViewHolderBase extends RecyclerView.ViewHolder {
        public AppSelectViewHolderBase(@NonNull View v) {
            super(v);
        }
    }

    public static class AppSelectViewHolder extends AppSelectViewHolderBase {
        public TextView labelText;
        public TextView actionText;
        public ImageView iconView;

        public AppSelectViewHolder(@NonNull View v) {
            super(v);
            LinearLayout linearLayout = v.findViewById(R.id.root_item_layout);
            labelText = v.findViewById(R.id.app_label_text);
            actionText = v.findViewById(R.id.action_text);
            iconView = v.findViewById(R.id.app_icon);
        }
    }

    public AppSelectAdapter(Context context, ArrayList<AppInfo> apps, LockWhiteListManageAct.AddListener listener){
        this.apps = apps;
        this.listener = listener;
        this.context = context;
    }

    public void setApps(ArrayList<AppInfo> apps){
        this.apps = apps;
        notifyDataSetChanged();
    }

    /**
     * Click handler for a row's action text. On click it looks up apps at the stored position and
     * passes that AppInfo to listener.onAdd.
     */
    public class AppSelectClickListener implements View.OnClickListener {
        public int position;

        public AppSelectClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            AppInfo app = apps.get(position);
            listener.onAdd(app);
        }
    }
}
