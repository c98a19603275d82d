package wallpaperdialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.syvitro.cal.R;
import com.syvitro.cal.calendar.CustomDate;

import org.greenrobot.eventbus.EventBus;

import app.event.RefreshLiveWallpaperEvent;
import colorpicker.ColorSelectCallback;
import config.FourCircleConfig;

/**
 * 动态壁纸“四个圆环”的设置：标题、目标日期，天数圆环的起止色(5、6)、时分秒圆环的起止色(7、8)和标题颜色(9)。
 * 标题和日期直接写入传入的配置并发出RefreshLiveWallpaperEvent；颜色由取色器回调到页面，
 * 页面改好配置后再调用updateColor刷新这里的色块。
 */
public class FourCircleSettingDialog extends BottomSheetDialog implements View.OnClickListener {

    public Context context;
    public ColorSelectCallback callback;
    public FourCircleConfig config;
    public TextView dateText;
    public LinearLayout colorLayout;

    public FourCircleSettingDialog(Context context, int theme, ColorSelectCallback callback, FourCircleConfig config) {
        super(context, theme);
        this.context = context;
        this.callback = callback;
        this.config = config;
        setContentView(R.layout.dialog_wallpaper_setting);
        initViews();
    }

    public final void initViews() {
        ((TextView) findViewById(R.id.wallpaper_setting_title)).setText("四圆环倒计时设置");
        EditText titleInput = findViewById(R.id.wallpaper_setting_title_input);
        dateText = findViewById(R.id.wallpaper_setting_date_text);
        colorLayout = findViewById(R.id.wallpaper_setting_color_layout);
        findViewById(R.id.wallpaper_setting_date_layout).setOnClickListener(this);
        findViewById(R.id.wallpaper_setting_confirm).setOnClickListener(this);

        // 页面显示的是titleText，没有设置过时显示title
        if (config.getTitleText() != null) {
            titleInput.setText(config.getTitleText());
        } else if (config.getTitle() != null) {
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
                config.setTitleText(s.toString());
                postRefresh();
            }
        });
        showDate();

        addColorRow(5, "天数起始颜色", config.getDaysStartColor());
        addColorRow(6, "天数结束颜色", config.getDaysEndColor());
        addColorRow(7, "时分秒起始颜色", config.getOtherStartColor());
        addColorRow(8, "时分秒结束颜色", config.getOtherEndColor());
        addColorRow(9, "标题颜色", config.getTitleColor());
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
        RefreshLiveWallpaperEvent event = new RefreshLiveWallpaperEvent();
        event.setFourCircleBean(config);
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
            String color;
            switch (dialogId) {
                case 5:
                    color = config.getDaysStartColor();
                    break;
                case 6:
                    color = config.getDaysEndColor();
                    break;
                case 7:
                    color = config.getOtherStartColor();
                    break;
                case 8:
                    color = config.getOtherEndColor();
                    break;
                default:
                    color = config.getTitleColor();
                    break;
            }
            ColorRows.pick(context, dialogId, color, callback);
        }
    }
}
