/*
 * Centered, nearly full-width dialog for choosing a number of minutes. Eight preset buttons report
 * fixed values, and the confirm button reports the number typed into minutesInput; both go through
 * listener.onLockMinuteSelected before the dialog dismisses. The constructor inflates the binding,
 * wires the buttons and the keyboard Done action, and finally focuses the input and opens the soft
 * keyboard. show resizes the window once it is on screen.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.syvitro.cal.R;

import app.util.DensityUtils;
import app.util.TextChecks;

import app.binding.CountdownBinding;

public class CountdownDialog extends Dialog implements View.OnClickListener {

    public CountdownBinding binding;
    /**
     * Must be non-null: every preset click and every non-blank confirm calls it with no check.
     */
    public PickerListeners.LockMinuteListener listener;


    /**
     * Holds only the last typed value; preset clicks pass their constants directly and leave it
     * unchanged.
     */
    public int minutes;

    public CountdownDialog(Context context, PickerListeners.LockMinuteListener listener) {
        super(context, R.style.FullScreenDialogStyle);
        this.listener = listener;
        // The binding is inflated before setContentView and before any wiring, since every later
        // step reads its views.
        binding = CountdownBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);


        // 设置业务逻辑
        setupListeners();

        // 取消和确认按钮的逻辑
        binding.confirmButton.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);

        // 设置 EditText 的监听器
        binding.minutesInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the keyboard is routed through confirmButton.performClick, so it follows
                // the same parse-and-report path as a tap. Returning true consumes the action;
                // other actions return false and get default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    binding.confirmButton.performClick();
                    return true;
                }
                return false;
            }
        });

        // 显示软键盘
        showKeyboard();
    }


    public final void setupListeners() {
        bindPresetListeners();
    }

    public final void bindPresetListeners() {
        binding.presetButton1.setOnClickListener(this);
        binding.presetButton2.setOnClickListener(this);
        binding.presetButton3.setOnClickListener(this);
        binding.presetButton4.setOnClickListener(this);
        binding.presetButton5.setOnClickListener(this);
        binding.presetButton6.setOnClickListener(this);
        binding.presetButton7.setOnClickListener(this);
        binding.presetButton8.setOnClickListener(this);
    }

    public void showKeyboard() {
        binding.minutesInput.requestFocus();

        // The keyboard request is posted to the input view with a delay rather than made right
        // after requestFocus. It therefore runs later on the UI thread, after the constructor has
        // finished.
        binding.minutesInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(binding.minutesInput, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 160); // 延迟 160ms 后弹出软键盘
    }

    @Override
    public void onClick(View v) {
        // Presets 1 to 8 map to 10, 15, 20, 30, 40, 60, 90 and 120 minutes.
        switch (v.getId()) {
            case R.id.presetButton1:
                listener.onLockMinuteSelected(10);
                dismiss();
                break;
            case R.id.presetButton2:
                listener.onLockMinuteSelected(15);
                dismiss();
                break;
            case R.id.presetButton3:
                listener.onLockMinuteSelected(20);
                dismiss();
                break;
            case R.id.presetButton4:
                listener.onLockMinuteSelected(30);
                dismiss();
                break;
            case R.id.presetButton5:
                listener.onLockMinuteSelected(40);
                dismiss();
                break;
            case R.id.presetButton6:
                listener.onLockMinuteSelected(60);
                dismiss();
                break;
            case R.id.presetButton7:
                listener.onLockMinuteSelected(90);
                dismiss();
                break;
            case R.id.presetButton8:
                listener.onLockMinuteSelected(120);
                dismiss();
                break;
            case R.id.confirmButton:
                String text = binding.minutesInput.getEditableText().toString();
                // Blank input skips the listener but still dismisses, so the caller gets no
                // callback. Otherwise the text is parsed as an int, e.g. "45" reports 45.
                if (TextChecks.isNotBlank(text)) {
                    minutes = Integer.parseInt(text);
                    listener.onLockMinuteSelected(minutes);
                }
                dismiss();
                break;
            case R.id.cancelButton:
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // Attributes are changed after super.show() and written back with setAttributes. Width is
        // 95% of the screen width, e.g. 1080 px gives 1026 px, and the decor view gets 5 px side
        // padding.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;

        params.width = (int) (DensityUtils.getScreenWidth(getContext()) * 0.95);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        getWindow().getDecorView().setPadding(5, 0, 5, 0);
        getWindow().setAttributes(params);
    }


}
