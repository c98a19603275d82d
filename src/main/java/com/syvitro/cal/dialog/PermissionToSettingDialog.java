/*
 * Shows a bottom sheet that offers to open the app's permission settings page through
 * XXPermissions. Confirm tries to open that page and, if that fails, shows a toast telling the
 * user how to get there by hand. Both buttons then dismiss the sheet.
 */
package com.syvitro.cal.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.syvitro.cal.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hjq.permissions.XXPermissions;

import app.util.ToastUtil;

import me.grantland.widget.AutofitTextView;

/**
 * 跳转运行时权限设置页的提示对话框
 */
public class PermissionToSettingDialog extends BottomSheetDialog{
    public AutofitTextView messageView;
    public Button confirmButton;
    public Button cancelButton;

    /**
     * This field is read only inside initViews, which the constructor calls, so it must already
     * hold text at that point to replace the layout's own text.
     */
    public String message;

    public PermissionToSettingDialog(@NonNull Context context) {
        super(context);
        initViews();
    }

    public final void initViews() {
        setContentView(R.layout.sheet_report_action);

        messageView = findViewById(R.id.message_view);
        // A null or empty message keeps the text defined in the layout.
        if(message != null && !TextUtils.isEmpty(message)){
            messageView.setText(message);
        }

        confirmButton = findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from the launch is caught and turned into the toast below, so the
                // click cannot crash the app.
                try {
                    XXPermissions.startPermissionActivity(getContext());
                } catch (Exception e){
                    e.printStackTrace();
                    ToastUtil.showLongToast(getContext(), "不能直接跳转到设置页，请从手机桌面点击【设置】或【手机管家】进入");
                }
                // The sheet is dismissed whether or not the settings page opened.
                PermissionToSettingDialog.this.dismiss();
            }
        });

        cancelButton = findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionToSettingDialog.this.dismiss();
            }
        });
    }
}
