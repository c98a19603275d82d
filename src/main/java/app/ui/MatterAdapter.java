package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvitro.cal.R;
import com.syvitro.cal.bean.MatterBean;
import com.syvitro.cal.calendar.CustomDate;

import java.util.ArrayList;

/**
 * Countdown matters: one row per matter with its title and the days from today to its date, in
 * the matter's colour.
 */
public class MatterAdapter extends RecyclerView.Adapter<MatterAdapter.MatterViewHolder> {

    public Context context;
    public ArrayList<MatterBean> matters;

    public static class MatterViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText, countText, unitText;

        public MatterViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title_item);
            countText = itemView.findViewById(R.id.count_item);
            unitText = itemView.findViewById(R.id.color_item);
        }
    }

    public MatterAdapter(Context context, ArrayList<MatterBean> matters) {
        this.context = context;
        this.matters = matters;
    }

    /**
     * Shows the given list in place of the current one.
     */
    public void updateData(ArrayList<MatterBean> matters) {
        this.matters = matters;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MatterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_matter, parent, false);
        return new MatterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MatterViewHolder holder, int position) {
        MatterBean matter = matters.get(position);
        holder.titleText.setText(TextUtils.isEmpty(matter.getTitleStr()) ? "" : matter.getTitleStr());
        int days = CustomDate.daysBetween(new CustomDate(), CustomDate.parseDate(matter.getDateStr()));
        holder.countText.setText(String.valueOf(days));
        if (!TextUtils.isEmpty(matter.getColor())) {
            holder.countText.setTextColor(Color.parseColor(matter.getColor()));
            holder.unitText.setTextColor(Color.parseColor(matter.getColor()));
        }
    }

    @Override
    public int getItemCount() {
        return matters == null ? 0 : matters.size();
    }
}
