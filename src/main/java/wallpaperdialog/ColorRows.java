package wallpaperdialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import app.util.DensityUtils;

/**
 * 壁纸设置对话框共用的颜色行：左边名称，右边色块；行的tag是取色器的dialogId，色块的tag是"color"+dialogId
 */
public class ColorRows {

    public static void add(LinearLayout colorLayout, int dialogId, String label, String color, View.OnClickListener listener) {
        Context context = colorLayout.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(context, 44)));
        TextView labelView = new TextView(context);
        labelView.setText(label);
        labelView.setTextColor(Color.parseColor("#666666"));
        labelView.setTextSize(15);
        row.addView(labelView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        View swatch = new View(context);
        int size = DensityUtils.dpToPx(context, 28);
        swatch.setTag("color" + dialogId);
        swatch.setBackgroundColor(Color.parseColor(color));
        row.addView(swatch, new LinearLayout.LayoutParams(size, size));
        row.setTag(dialogId);
        row.setOnClickListener(listener);
        colorLayout.addView(row);
    }

    /**
     * 只刷新dialogId对应的色块
     */
    public static void update(LinearLayout colorLayout, int dialogId, String color) {
        View swatch = colorLayout.findViewWithTag("color" + dialogId);
        if (swatch != null) {
            swatch.setBackgroundColor(Color.parseColor(color));
        }
    }

    /**
     * 打开取色器，结果回调给页面
     */
    public static void pick(Context context, int dialogId, String color, ColorPickerDialogListener callback) {
        ColorPickerDialog picker = ColorPickerDialog.newBuilder()
                .setDialogId(dialogId)
                .setColor(Color.parseColor(color))
                .create();
        picker.setColorPickerDialogListener(callback);
        picker.show(((FragmentActivity) context).getSupportFragmentManager(), "color-picker-dialog");
    }
}
