/*
 * Shows a bottom sheet announcing an update. Its only button opens PageActivity on the page id
 * version1_3_0Tips and then dismisses the sheet.
 */
package com.syvitro.cal.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.syvitro.cal.R;
import com.syvitro.cal.activity.PageActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.util.ActivityNavigator;

/**
 * 版本更新提示对话框
 */
public class UpdateTipsDialog extends BottomSheetDialog{
    public Button knowButton;

    public UpdateTipsDialog(@NonNull Context context) {
        super(context);
        initViews();
    }

    public final void initViews() {
        setContentView(R.layout.dialog_update_tips);

        knowButton = findViewById(R.id.confirm_button);
        knowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The page is named through the PAGE_STR_ID key, the same key PolicyDialog's links
                // use.
                Bundle bundle = new Bundle();
                bundle.putString("PAGE_STR_ID", "version1_3_0Tips");
                ActivityNavigator.openActivity(getContext(), PageActivity.class, bundle);

                UpdateTipsDialog.this.dismiss();
            }
        });
    }
}
