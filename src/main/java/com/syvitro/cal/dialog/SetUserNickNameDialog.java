/*
 * Shows a bottom sheet for editing the nickname kept under USER_NICKNAME. It pre-fills the field
 * from preferences and shows a live character count. On confirm, it checks that the trimmed text
 * is 2 to 15 characters long, saves it, and posts UpdateUserInfoEvent.
 */
package com.syvitro.cal.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.InputDialogBinding;
import app.event.UpdateUserInfoEvent;
import app.util.EmptyChecks;
import app.util.SharedPrefs;
import app.util.ToastUtil;

import com.syvitro.cal.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.greenrobot.eventbus.EventBus;

public class SetUserNickNameDialog extends BottomSheetDialog implements View.OnClickListener {

	public InputDialogBinding binding;

	/**
	 * Kept for the toasts that onClick shows.
	 */
	public Context context;

	public SetUserNickNameDialog(@NonNull Context context) {
		super(context);

		initViews(context);
	}

	public final void initViews(Context context) {

		this.context = context;

		binding = InputDialogBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		binding.negativeButton.setOnClickListener(this);
		binding.positiveButton.setOnClickListener(this);

		binding.inputField.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Counts the trimmed text in UTF-16 units, the same measure that onClick checks.
				// For example, " ab " shows 2/15, and a typical emoji counts as 2.
				int wordCount = editable.toString().trim().length();
				binding.messageText.setText("已输入 "+ wordCount + "/15");
			}
		});

		// The field is filled after the watcher is attached, so the counter already shows the
		// stored nickname's length.
		String nickname = SharedPrefs.getString2("USER_NICKNAME", "");
		binding.inputField.setText(nickname);

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		switch (id) {

			case R.id.confirm_button:
				String input = binding.inputField.getText().toString().trim();
				if(EmptyChecks.isStringEmpty(input)){
					ToastUtil.showShortToast(context, "用户名不能为空");
					return;
				}
				// The limits apply to the trimmed UTF-16 length. For example, "a" is rejected,
				// "ab" passes, and 16 units are rejected.
				if(input.length() < 2){
					ToastUtil.showShortToast(context, "用户名字数不能小于2位");
					return;
				}
				if(input.length() > 15){
					ToastUtil.showShortToast(context, "用户名字数不能大于15位（一个表情占2位）");
					return;
				}

				saveNickName();

				EventBus.getDefault().post(
						new UpdateUserInfoEvent());

				dismiss();
				break;

			case R.id.negative_button:
				dismiss();
				break;
		}
	}

	public final void saveNickName() {
		// Re-reads and trims the field, which gives the same text that passed the checks in
		// onClick.
		SharedPrefs.putValue("USER_NICKNAME", binding.inputField.getText().toString().trim());
	}

}
