/*
 * Shows a bottom sheet whose content is the inflated DialogReplyListBinding layout, with the views
 * exposed through binding and no behavior added.
 */
package com.syvitro.cal.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.binding.DialogReplyListBinding;

public class ReplyListDialog extends BottomSheetDialog {

	/**
	 * Set in the constructor, so it is non-null once the dialog exists.
	 */
	public DialogReplyListBinding binding;

	public ReplyListDialog(@NonNull Context context) {
		super(context);

		initViews();
	}

	public final void initViews() {
		binding = DialogReplyListBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());


	}
}
