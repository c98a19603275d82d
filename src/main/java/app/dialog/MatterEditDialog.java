package app.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitro.cal.R;
import com.syvitro.cal.activity.TargetActivity;
import com.syvitro.cal.bean.MatterBean;
import com.syvitro.cal.calendar.CustomDate;
import com.syvitro.cal.db.MatterDao;

import org.greenrobot.eventbus.EventBus;

import app.event.RefreshEvent;
import app.util.DensityUtils;
import app.util.ToastUtil;

/**
 * 添加或编辑一条倒计时事件：名称、备注、日期和颜色。保存后写入matterTB，并通知列表刷新
 */
public class MatterEditDialog extends Dialog implements View.OnClickListener {

    public MatterBean matterBean;
    /**
     * true时保存为新事件（insert），false时更新已有事件（按matterId）
     */
    public boolean isNew;
    public EditText titleInput;
    public EditText contentInput;
    public TextView dateText;
    public LinearLayout colorLayout;
    public String selectedColor;

    public MatterEditDialog(Context context, MatterBean matterBean, boolean isNew) {
        super(context, R.style.CustomDialogTheme2);
        // 没有传入事件时，新建一条日期为今天的事件
        if (matterBean == null) {
            matterBean = new MatterBean();
            matterBean.setDateStr(new CustomDate().toString());
        }
        this.matterBean = matterBean;
        this.isNew = isNew;
        setContentView(R.layout.dialog_matter_edit);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initViews();
    }

    public final void initViews() {
        TextView titleView = findViewById(R.id.matter_edit_title);
        titleInput = findViewById(R.id.matter_title_input);
        contentInput = findViewById(R.id.matter_content_input);
        dateText = findViewById(R.id.matter_date_text);
        colorLayout = findViewById(R.id.matter_color_layout);
        findViewById(R.id.matter_date_layout).setOnClickListener(this);
        findViewById(R.id.matter_cancel_button).setOnClickListener(this);
        findViewById(R.id.matter_save_button).setOnClickListener(this);

        titleView.setText(isNew ? "添加事件" : "编辑事件");
        if (matterBean.getTitleStr() != null) {
            titleInput.setText(matterBean.getTitleStr());
        }
        if (matterBean.getContentStr() != null) {
            contentInput.setText(matterBean.getContentStr());
        }
        if (matterBean.getDateStr() == null) {
            matterBean.setDateStr(new CustomDate().toString());
        }
        showDate();

        selectedColor = matterBean.getColor() != null ? matterBean.getColor() : TargetActivity.COLORS[6];
        int size = DensityUtils.dpToPx(getContext(), 28);
        int margin = DensityUtils.dpToPx(getContext(), 6);
        for (String color : TargetActivity.COLORS) {
            View swatch = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = margin;
            swatch.setLayoutParams(params);
            swatch.setTag(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedColor = (String) v.getTag();
                    refreshSwatches();
                }
            });
            colorLayout.addView(swatch);
        }
        refreshSwatches();
    }

    /**
     * 选中的颜色加一圈深色描边
     */
    public final void refreshSwatches() {
        for (int i = 0; i < colorLayout.getChildCount(); i++) {
            View swatch = colorLayout.getChildAt(i);
            String color = (String) swatch.getTag();
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(Color.parseColor(color));
            if (color.equalsIgnoreCase(selectedColor)) {
                drawable.setStroke(DensityUtils.dpToPx(getContext(), 3), Color.parseColor("#333333"));
            }
            swatch.setBackground(drawable);
        }
    }

    public final void showDate() {
        dateText.setText(CustomDate.toSlashString(CustomDate.parseDate(matterBean.getDateStr())));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.matter_date_layout:
                CustomDate date = CustomDate.parseDate(matterBean.getDateStr());
                // DatePicker的月份从0开始
                new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        matterBean.setDateStr(new CustomDate(year, month + 1, dayOfMonth).toString());
                        showDate();
                    }
                }, date.getYear(), date.getMonth() - 1, date.getDay()).show();
                break;
            case R.id.matter_cancel_button:
                dismiss();
                break;
            case R.id.matter_save_button:
                saveMatter();
                break;
        }
    }

    public final void saveMatter() {
        String title = titleInput.getText().toString().trim();
        if (title.isEmpty()) {
            ToastUtil.showShortToast(getContext(), "请输入事件名称");
            return;
        }
        matterBean.setTitleStr(title);
        matterBean.setContentStr(contentInput.getText().toString().trim());
        matterBean.setColor(selectedColor);
        MatterDao matterDao = MatterDao.getInstance(getContext());
        if (isNew) {
            matterDao.insertMatter(matterBean);
        } else {
            matterDao.updateMatterBean(matterBean);
        }
        // 列表、日历标记和小部件都在收到刷新事件后重新读取数据库
        EventBus.getDefault().post(new RefreshEvent(RefreshEvent.RefreshType.refreshMatterRV));
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = (int) (DensityUtils.getScreenWidth(getContext()) * 0.9);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }
}
