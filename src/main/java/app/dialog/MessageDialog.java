package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvitro.cal.R;

import app.util.DensityUtils;

/**
 * 悬浮在其他应用之上的提示框（由锁机服务弹出），只有一段文字和一个关闭按钮
 */
public class MessageDialog extends Dialog implements View.OnClickListener {

    public String message;

    public MessageDialog(Context context, String message) {
        super(context, R.style.CustomDialogTheme2);
        this.message = message;
        setContentView(R.layout.dialog_message);

        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // 从Service弹出，需要悬浮窗类型（Android O起为TYPE_APPLICATION_OVERLAY）
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        ((TextView) findViewById(R.id.message_text)).setText(message);
        findViewById(R.id.message_confirm_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.message_confirm_button) {
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = (int) (DensityUtils.getScreenWidth(getContext()) * 0.8);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }
}
