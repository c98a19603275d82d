package dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;


import wallpaperdialog.ColorRows;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.syvitro.cal.R;
import com.syvitro.cal.calendar.CustomDate;

import org.greenrobot.eventbus.EventBus;

import app.event.RefreshWallpaperEvent;
import week.WeekWidgetConfig;

/**
 * 壁纸上一个周次组件的设置：标题、目标日期和颜色。标题和日期直接写入传入的配置，
 * 并以dialogId发出RefreshWallpaperEvent；颜色由取色器回调到页面，页面改好配置后
 * 再调用updateColor刷新这里的色块。
 */
public class WallpaperColorDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public ColorPickerDialogListener callback;
    /**
     * 12横向周次、13竖向周次、14竖向本周；同时是颜色取色器和刷新事件的id
     */
    public int dialogId;
    public WeekWidgetConfig config;
    public TextView dateText;
    public LinearLayout colorLayout;

    public WallpaperColorDialog(Context context, int theme, ColorPickerDialogListener callback, WeekWidgetConfig config, int dialogId) {
        super(context, theme);
        this.context = context;
        this.callback = callback;
        this.config = config;
        this.dialogId = dialogId;
        setContentView(R.layout.dialog_wallpaper_setting);
        initViews();
    }

    public final void initViews() {
        ((TextView) findViewById(R.id.wallpaper_setting_title)).setText("组件设置");
        EditText titleInput = findViewById(R.id.wallpaper_setting_title_input);
        dateText = findViewById(R.id.wallpaper_setting_date_text);
        colorLayout = findViewById(R.id.wallpaper_setting_color_layout);
        findViewById(R.id.wallpaper_setting_date_layout).setOnClickListener(this);
        findViewById(R.id.wallpaper_setting_confirm).setOnClickListener(this);

        if (config.getTitle() != null) {
            titleInput.setText(config.getTitle());
        }
        titleInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                config.setTitle(s.toString());
                postRefresh();
            }
        });
        showDate();

        addColorRow(dialogId, "颜色", config.getColor());
    }

    /**
     * 一行：左边名称，右边色块；色块的tag是取色器的dialogId
     */
    public final void addColorRow(int dialogId, String label, String color) {
        ColorRows.add(colorLayout, dialogId, label, color, this);
    }

    public final void showDate() {
        if (config.getDate() == null) {
            config.setDate(new CustomDate().toString());
        }
        dateText.setText(CustomDate.toSlashString(CustomDate.parseDate(config.getDate())));
    }

    public final void postRefresh() {
        RefreshWallpaperEvent event = new RefreshWallpaperEvent();
        event.setWeekBean(config);
        event.setDialogID(dialogId);
        EventBus.getDefault().post(event);
    }

    /**
     * 页面收到取色结果后调用；只刷新本对话框里dialogId对应的色块
     */
    public void updateColor(int dialogId, String color) {
        ColorRows.update(colorLayout, dialogId, color);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.wallpaper_setting_confirm) {
            dismiss();
        } else if (v.getId() == R.id.wallpaper_setting_date_layout) {
            CustomDate date = CustomDate.parseDate(config.getDate());
            new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    config.setDate(new CustomDate(year, month + 1, dayOfMonth).toString());
                    showDate();
                    postRefresh();
                }
            }, date.getYear(), date.getMonth() - 1, date.getDay()).show();
        } else if (v.getTag() instanceof Integer) {
            int dialogId = (Integer) v.getTag();
            String color = config.getColor();
            ColorRows.pick(context, dialogId, color, callback);
        }
    }

    /**
     * 贴在屏幕底部，上方的壁纸预览保持可见
     */
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }
}
