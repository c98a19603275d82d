package app.item;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitro.cal.R;
import app.dialog.MatterEditDialog;
import com.syvitro.cal.bean.MatterBean;
import com.syvitro.cal.bean.MatterStatusBean;
import com.syvitro.cal.calendar.CustomDate;

import ui.tree.ExpandableItemBinder;

/**
 * One group of countdown matters (a MatterStatusBean): a header with the group name and count,
 * and below it the group's matters with their days, shown while the group is expanded. Tapping
 * the header expands or collapses the group; tapping a matter opens it in MatterEditDialog. The
 * callers put the upcoming group at position 0 and the expired group at position 1.
 */
public class MatterItemDelegate extends ExpandableItemBinder {

    private TextView titleText;
    private TextView countText;
    private ImageView arrowImage;
    private LinearLayout childLayout;

    @Override
    public int getLayoutId() {
        return R.layout.item_matter_group;
    }

    @Override
    public void bindView(View itemView) {
        titleText = itemView.findViewById(R.id.matter_group_title);
        countText = itemView.findViewById(R.id.matter_group_count);
        arrowImage = itemView.findViewById(R.id.matter_group_arrow);
        childLayout = itemView.findViewById(R.id.matter_group_list);
        itemView.findViewById(R.id.matter_group_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    @Override
    public void recycle() {
        childLayout.removeAllViews();
        childLayout.setVisibility(View.GONE);
    }

    @Override
    public void bind(Object item, int position) {
        super.bind(item, position);
        MatterStatusBean group = (MatterStatusBean) item;
        titleText.setText(position == 0 ? "未过期" : "已过期");
        int count = group.getMatterBeanList() == null ? 0 : group.getMatterBeanList().size();
        countText.setText(String.valueOf(count));

        childLayout.removeAllViews();
        if (group.getMatterBeanList() != null) {
            CustomDate today = new CustomDate();
            for (MatterBean matter : group.getMatterBeanList()) {
                View row = LayoutInflater.from(childLayout.getContext()).inflate(R.layout.item_matter, childLayout, false);
                TextView rowTitle = row.findViewById(R.id.title_item);
                TextView rowCount = row.findViewById(R.id.count_item);
                TextView rowColor = row.findViewById(R.id.color_item);
                rowTitle.setText(TextUtils.isEmpty(matter.getTitleStr()) ? "" : matter.getTitleStr());
                int days = CustomDate.daysBetween(today, CustomDate.parseDate(matter.getDateStr()));
                rowCount.setText(String.valueOf(Math.abs(days)));
                if (!TextUtils.isEmpty(matter.getColor())) {
                    rowCount.setTextColor(Color.parseColor(matter.getColor()));
                    rowColor.setTextColor(Color.parseColor(matter.getColor()));
                }
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new MatterEditDialog(v.getContext(), matter, false).show();
                    }
                });
                childLayout.addView(row);
            }
        }
        showExpanded(group.isExpanded());
    }

    @Override
    public void setExpanded(boolean expanded) {
        if (getItem() instanceof MatterStatusBean) {
            ((MatterStatusBean) getItem()).mExpanded = expanded;
        }
        showExpanded(expanded);
    }

    private void showExpanded(boolean expanded) {
        childLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
        arrowImage.setRotation(expanded ? 90 : 0);
    }
}
