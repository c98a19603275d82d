/*
 * Builds and shows modal dialogs from inflated layouts, each wired to a confirm view tv_sel and a
 * cancel view tv_cancel. Every method follows the same order: create the dialog with the
 * AppTheme_Dialog style, inflate the layout without a parent, set texts and click handlers, then
 * setContentView and show. Callers get results only through the OnClickListener or
 * PasswordListener they pass in, which is called without a null check. The methods differ in which
 * button triggers that listener and whether it runs before or after dismissal.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitro.cal.R;

public class DialogUtil {
    /**
     * tv_sel is labelled with rightText and runs the caller's listener before dismissing, so the
     * listener sees the dialog still showing; tv_cancel, labelled leftText, only dismisses.
     */
    public static void showConfirmDialog(Context context, OnClickListener onClickListener, String message, String leftText, String rightText) {
        final Dialog dialog = new Dialog(context, R.style.AppTheme_Dialog);//创建自定义样式dialog
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.animation_dialog, null);
        ((TextView)view.findViewById(R.id.tv_msg)).setText(message);

        TextView tvSel = view.findViewById(R.id.tv_sel);
        tvSel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.onClick(view);
                dialog.dismiss();
            }
        });
        tvSel.setText(rightText);

        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvCancel.setText(leftText);

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Same layout and button roles as showConfirmDialog, but no text is set, so the message and
     * both labels are whatever the layout defines; tv_cancel still dismisses.
     */
    public static void showSingleButtonDialog(Context context, OnClickListener onClickListener) {
        final Dialog dialog = new Dialog(context, R.style.AppTheme_Dialog);//创建自定义样式dialog
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.animation_dialog, null);

        TextView tvSel = view.findViewById(R.id.tv_sel);
        tvSel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.onClick(view);
                dialog.dismiss();
            }
        });

        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Button roles are reversed here: tv_sel only dismisses, while tv_cancel dismisses first and
     * then calls the listener with the tapped view.
     */
    public static void showDismissDialog(Context context, OnClickListener onClickListener) {
        final Dialog dialog = new Dialog(context, R.style.AppTheme_Dialog);//创建自定义样式dialog
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dismiss_dialog, null);

        TextView tvSel = view.findViewById(R.id.tv_sel);
        tvSel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                onClickListener.onClick(view);
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Confirm passes the trimmed password to the listener and then dismisses; cancel dismisses
     * without calling it.
     */
    public static void showPasswordDialog(Context context, PasswordListener passwordListener) {
        final Dialog dialog = new Dialog(context, R.style.AppTheme_Dialog);//创建自定义样式dialog
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_enter_password, null);
        EditText etPwd = view.findViewById(R.id.et_pwd);

        TextView tvSel = view.findViewById(R.id.tv_sel);
        tvSel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String pwd = etPwd.getText().toString().trim();
                // A blank entry shows a long toast and returns early, so the dialog stays open for
                // another try; an entry of "  ab " reaches the listener as "ab".
                if (TextChecks.isBlank(pwd)) {
                    ToastUtil.showLongToast(context, "密码不能为空");
                    return;
                }
                passwordListener.onPasswordEntered(pwd);
                dialog.dismiss();
            }
        });

        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Unlike showConfirmDialog, leftText labels tv_sel, which dismisses and then runs the
     * listener, and rightText labels tv_cancel, which only dismisses.
     */
    public static void showCustomDialog(Context context, String title, String msg, String leftText, String rightText, OnClickListener onClickListener) {
        final Dialog dialog = new Dialog(context, R.style.AppTheme_Dialog);//创建自定义样式dialog
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.custom_animation_dialog, null);

        TextView tvTitle = view.findViewById(R.id.tv_msg);
        // A null or empty title or msg falls back to a string resource; a whitespace-only value is
        // kept, since TextUtils.isEmpty does not trim.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setText(context.getResources().getString(R.string.invite_friends));
        } else {
            tvTitle.setText(title);
        }
        TextView tvMsg = view.findViewById(R.id.tv_sec_msg);
        if (TextUtils.isEmpty(msg)) {
            tvMsg.setText(context.getResources().getString(R.string.info_update));
        } else {
            tvMsg.setText(msg);
        }

        TextView tvSel = view.findViewById(R.id.tv_sel);
        tvSel.setText(leftText);
        tvSel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                onClickListener.onClick(view);
            }
        });

        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvCancel.setText(rightText);
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Called only with text that is non-blank after trimming, from showPasswordDialog's confirm
     * button.
     */
    public interface PasswordListener {
        void onPasswordEntered(String password);
    }
}
