/*
 * Shows a floating dialog that reports a wallpaper choice to a WallpaperOptionListener. The
 * constructor inflates the panel, sets an overlay window type and attaches this dialog as the
 * click listener of three views. onClick maps view ids to options, calls the listener and
 * dismisses the dialog. show sizes the window to 65% of the screen width.
 */
package com.syvitro.cal.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.binding.ImagePanelBinding;
import app.util.DensityUtils;

import com.syvitro.cal.R;

public class WallpaperOptionsDialog extends Dialog implements View.OnClickListener {

    public ImagePanelBinding binding;

    /**
     * onClick calls this without a null check, so it must be non-null whenever a mapped view is
     * clicked.
     */
    public WallpaperOptionListener listener;

    public interface WallpaperOptionListener {
        void onOptionSelected(WallpaperOption option);
    }

    public WallpaperOptionsDialog(Context context, WallpaperOptionListener listener) {
        super(context, R.style.CustomDialogTheme2);

        this.listener = listener;

        binding = ImagePanelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // As in LockWhiteListDialog, overlay window types need the draw-over-other-apps permission
        // for show to succeed.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
        }

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setupListeners();
        setupExtras();
    }

    public final void setupListeners() {
        binding.image.setOnClickListener(this);
        binding.titleContainer.setOnClickListener(this);
        binding.container.setOnClickListener(this);
    }

    public final void setupExtras() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Only the download_button, image and close_button ids act; a click from any other view id
        // neither notifies the listener nor dismisses the dialog.
        if(id == R.id.download_button) {

            listener.onOptionSelected(
                    WallpaperOption.DOWNLOAD_NOW_PICTURE);

            dismiss();

        } else if(id == R.id.image) {

            listener.onOptionSelected(
                    WallpaperOption.CHANGE_RANDOM);

            dismiss();

        } else if(id == R.id.close_button) {

            dismiss();

        }
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // For example, a 1080 px wide screen gives (int)(1080 × 0.65) = 702 px, and the height
        // wraps the content.
        params.width = (int) (DensityUtils.getScreenWidth(getContext()) * 0.65);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(5, 0, 5, 0);
        getWindow().setAttributes(params);
    }

    public enum WallpaperOption {
        DOWNLOAD_NOW_PICTURE,
        CHANGE_RANDOM,
        CHANGE_TO_DEFAULT,
        CHANGE_TO_CUSTOM
    }
}
