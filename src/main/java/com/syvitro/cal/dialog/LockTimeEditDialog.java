/*
 * Bottom-sheet form for editing six lock durations and choosing which one is the default, all kept
 * in SharedPrefs. The six inputs and their keys, LOCK_TIME_A to LOCK_TIME_F, sit in two lists
 * matched by index and are filled from stored values or built-in defaults when the dialog is
 * built. Saving first checks that each field is filled and lies from 0 to 150, then that the
 * default equals one of the six. Only then does it write all values and post UpdateLockTimeEvent.
 * Back and outside touches are ignored, so only the two buttons close it.
 */
package com.syvitro.cal.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import app.event.UpdateLockTimeEvent;

import com.syvitro.cal.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import app.binding.EditFormBinding;
import app.util.SharedPrefs;
import app.util.ToastUtil;

public class LockTimeEditDialog extends BottomSheetDialog implements View.OnClickListener {
    private Context context;
    private EditFormBinding binding;
    /**
     * Same order as keys: index i here pairs with index i there when saving.
     */
    private ArrayList<EditText> editTexts;
    private ArrayList<String> keys;

    public LockTimeEditDialog(@NonNull Context context) {
        super(context);
        initLayout(context);
        //主动设置不可关闭dialog和不可点击外部关闭dialog
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnSave:
                //保存修改
                //检查输入是否合法
                if (!validateInputs()) {
                    return;
                }
                //判断默认选项内容是否与6个之一相等
                if (!isDefaultValid()) {
                    ToastUtil.showLongToast(context, "【默认选中】时长只能从6个时长范围中的选一个");
                    return;
                }
                //保存到sp
                for (int i = 0; i < editTexts.size(); i++) {
                    Integer value = Integer.valueOf(editTexts.get(i).getEditableText().toString().trim());
                    SharedPrefs.putValue(keys.get(i), value);
                }
                // The default needs no range check of its own: it passed isDefaultValid by
                // equalling one of the six, which are already within 0 to 150.
                Integer defaultValue = Integer.valueOf(binding.cityInput.getEditableText().toString().trim());
                SharedPrefs.putValue("LOCK_TIME_DEFAULT", defaultValue);
                //eventbus
                EventBus.getDefault().post(new UpdateLockTimeEvent());
                dismiss();
                break;
        }
    }

    //判断默认选项内容是否与6个之一相等
    private boolean isDefaultValid() {
        String defaultTime = binding.cityInput.getEditableText().toString().trim();
        // An empty default shows its own toast and returns false, and the caller then shows its
        // general toast as well.
        if (defaultTime.length() == 0) {
            ToastUtil.showLongToast(context, "错误：默认时长" + " 输入框为空");
            return false;
        } else {
            // Example: fields 1, 5, 25, 30, 45, 60 with default 30 match the fourth field and
            // pass. A default of 20 matches none, so the save is refused.
            int defaultTimeInt = Integer.parseInt(defaultTime);
            boolean isContain = false;
            for (EditText editText : editTexts) {
                String timeInput = editText.getEditableText().toString().trim();
                int timeInt = Integer.parseInt(timeInput);
                if (timeInt == defaultTimeInt) {
                    isContain = true;
                    break;
                }
            }
            return isContain;
        }
    }

    //检查输入是否合法
    private boolean validateInputs() {
        for (EditText editText : editTexts) {
            String timeInput = editText.getEditableText().toString().trim();
            if (timeInput.length() == 0) {
                ToastUtil.showLongToast(context, "错误：存在输入框为空");
                return false;
            } else {
                // Bounds are inclusive: 0 and 150 pass, while -1 and 151 fail.
                int timeInt = Integer.parseInt(timeInput);
                if (timeInt < 0) {
                    ToastUtil.showLongToast(context, "错误：存在输入框中数字小于0");
                    return false;
                } else if (timeInt > 150) {
                    ToastUtil.showLongToast(context, "错误：存在输入框中数字大于150");
                    return false;
                }
            }
        }
        return true;
    }

    //初始化成员变量
    private void initLayout(Context context) {
        this.context = context;
        binding = EditFormBinding.inflate(this.getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        binding.btnCancel.setOnClickListener(this);
        binding.btnSave.setOnClickListener(this);
        initInputs();
    }

    private void initInputs() {
        // Stored values fill the fields, falling back to 1, 5, 25, 30, 45 and 60 when a key is
        // unset.
        binding.nameInput.setText(SharedPrefs.getInt2("LOCK_TIME_A", 1) + "");
        binding.emailInput.setText(SharedPrefs.getInt2("LOCK_TIME_B", 5) + "");
        binding.phoneInput.setText(SharedPrefs.getInt2("LOCK_TIME_C", 25) + "");
        binding.addressInput.setText(SharedPrefs.getInt2("LOCK_TIME_D", 30) + "");
        binding.zipInput.setText(SharedPrefs.getInt2("LOCK_TIME_E", 45) + "");
        binding.noteInput.setText(SharedPrefs.getInt2("LOCK_TIME_F", 60) + "");

        // One watcher is shared by all six fields. It only warns with a toast while the user types
        // and does not reject the value, so the checks at save time are what enforce the range.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    int value = Integer.parseInt(s.toString().trim());
                    if (value < 0) {
                        ToastUtil.showLongToast(getDialogContext(LockTimeEditDialog.this), "输入数字不能小于0");
                    }
                    if (value > 150) {
                        ToastUtil.showLongToast(getDialogContext(LockTimeEditDialog.this), "输入数字不能大于150");
                    }
                }

            }
        };

        editTexts = new ArrayList<>();
        editTexts.add(binding.nameInput);
        editTexts.add(binding.emailInput);
        editTexts.add(binding.phoneInput);
        editTexts.add(binding.addressInput);
        editTexts.add(binding.zipInput);
        editTexts.add(binding.noteInput);

        keys = new ArrayList<>();
        keys.add("LOCK_TIME_A");
        keys.add("LOCK_TIME_B");
        keys.add("LOCK_TIME_C");
        keys.add("LOCK_TIME_D");
        keys.add("LOCK_TIME_E");
        keys.add("LOCK_TIME_F");

        for (EditText editText : editTexts) {
            editText.addTextChangedListener(textWatcher);
        }

        // The default field falls back to 1, the first built-in duration, and gets no watcher.
        int defaultTime = SharedPrefs.getInt2("LOCK_TIME_DEFAULT",1);
        binding.cityInput.setText(String.valueOf(defaultTime));
    }

    /**
     * Lets the anonymous watcher reach the context stored when the dialog was built.
     */
    private static Context getDialogContext(LockTimeEditDialog dialogLockTimeEdit) {
        return dialogLockTimeEdit.context;
    }
}
