/*
 * Shows a bottom sheet with a permission explanation and records whether the user confirmed. Both
 * buttons set agreed and dismiss the sheet, so callers read isAgreed after the sheet has closed.
 */
package com.syvitro.cal.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.syvitro.cal.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import me.grantland.widget.AutofitTextView;

/**
 * 运行时权限提示对话框
 */
public class PermissionTipsDialog extends BottomSheetDialog {
	public AutofitTextView messageView;
	public Button confirmButton;
	public Button cancelButton;

	/**
	 * This stays false if the sheet is dismissed by back or by swiping. It is never reset, so a
	 * reused dialog keeps the last button choice.
	 */
	public boolean agreed = false;

	public String message;

	public PermissionTipsDialog(@NonNull Context context) {
		super(context);
		initViews();
	}

	public PermissionTipsDialog(@NonNull Context context, int theme, String message) {
		super(context, theme);
		// The message is assigned before initViews because initViews copies it into messageView;
		// the one-argument constructor leaves it null.
		this.message = message;
		initViews();
	}

	public final void initViews() {
		setContentView(R.layout.sheet_import_exif_action);

		messageView = findViewById(R.id.message_view);
		messageView.setText(message);

		confirmButton = findViewById(R.id.confirm_button);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				agreed = true;
				PermissionTipsDialog.this.dismiss();
			}
		});

		cancelButton = findViewById(R.id.cancel_button);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				agreed = false;
				PermissionTipsDialog.this.dismiss();
			}
		});
	}

	public boolean isAgreed() {
		return agreed;
	}
}
