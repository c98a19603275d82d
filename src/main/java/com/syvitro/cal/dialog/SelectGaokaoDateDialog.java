/*
 * Shows a bottom sheet for choosing a year and storing it under GAOKAO_DATE. Year buttons save
 * their own label through saveGaokaoDate and then close the sheet. Two other buttons step the
 * number shown on fourthButton down or up by one without saving anything.
 */
package com.syvitro.cal.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.syvitro.cal.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.binding.ButtonPanelBinding;
import app.util.SharedPrefs;

public class SelectGaokaoDateDialog extends BottomSheetDialog implements View.OnClickListener {

	public ButtonPanelBinding binding;

	public SelectGaokaoDateDialog(@NonNull Context context) {
		super(context);
		initViews(context);
	}

	public final void initViews(Context context) {
		binding = ButtonPanelBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		binding.button1.setOnClickListener(this);
		binding.button2.setOnClickListener(this);
		binding.button3.setOnClickListener(this);
		binding.button5.setOnClickListener(this);
		binding.button6.setOnClickListener(this);
		// onClick tells clicks apart by view id, and an id it does not list does nothing.
		binding.fourthButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		switch (id) {

			case R.id.first_button:
			case R.id.second_button:
			case R.id.third_button:
			case R.id.confirm_button:
				// The clicked button's label is the value passed on, so the stored date is that
				// label followed by the suffix saveGaokaoDate chooses.
				saveGaokaoDate(
						(Button) v
				);

				dismiss();
				break;

			case R.id.fourth_button:
				// The label must parse as an integer, or Integer.valueOf throws
				// NumberFormatException. For example, 2023 becomes 2022, and there is no lower
				// bound.
				int index = Integer.valueOf(
						binding.fourthButton.getText().toString()
				);
				binding.fourthButton.setText(
						"" + (index - 1)
				);
				break;

			case R.id.sixth_button:
				// Counterpart of the decrement: it reads the same fourthButton label and writes it
				// back plus one, so for example 2023 becomes 2024.
				int index2 = Integer.valueOf(
						binding.fourthButton.getText().toString()
				);
				binding.fourthButton.setText(
						"" + (index2 + 1)
				);
				break;
		}
	}

	/**
	 * Example: "2020" is stored as "20200707", and any other text, such as "2022", as "20220607".
	 */
	public final void saveGaokaoDate(Button v) {
		SharedPrefs.putValue(
				"GAOKAO_DATE",
				v.getText().toString().equals("2020") ?
						v.getText().toString() + "0707" :
						v.getText().toString() + "0607");
	}
}
