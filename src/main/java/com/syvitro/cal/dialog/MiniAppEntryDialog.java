/*
 * Shows a bottom sheet with one button that opens the mini app through MiniAppUtils and then
 * closes the sheet.
 */
package com.syvitro.cal.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.syvitro.cal.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import utils.MiniAppUtils;

public class MiniAppEntryDialog  extends BottomSheetDialog {

    public Button miniAppButton;

    public MiniAppEntryDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    /**
     * The layout must be set before findViewById, or the button lookup finds nothing and setting
     * its listener fails.
     */
    public final void initView(){
        setContentView(R.layout.dialog_mini_app);
        miniAppButton = findViewById(R.id.mini_app_btn);

        miniAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MiniAppUtils.open(getContext());
                dismiss();
            }
        });
    }
}
