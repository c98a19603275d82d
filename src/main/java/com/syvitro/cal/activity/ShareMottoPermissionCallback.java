/*
 * Ends the storage permission request for ShareMottoActivity, reading the activity and share flag
 * from the dismiss listener that started it.
 */
package com.syvitro.cal.activity;

import com.syvitro.cal.dialog.PermissionToSettingDialog;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

public class ShareMottoPermissionCallback implements OnPermissionCallback {

    public final ShareMottoPermissionDismissListener listener;

    public ShareMottoPermissionCallback(ShareMottoPermissionDismissListener listener) {
        this.listener = listener;
    }

    /**
     * Saves only when all requested permissions were granted, redoing the chosen save or share.
     */
    @Override
    public void onGranted(List<String> granted, boolean allGranted) {
        if (!allGranted) {
            return;
        }
        listener.activity.saveScreenshot(listener.share);
    }

    /**
     * A permanent denial opens the settings dialog; an ordinary one is ignored.
     */
    @Override
    public void onDenied(List<String> denied, boolean doNotAskAgain) {
        if (doNotAskAgain) {
            PermissionToSettingDialog dialog = new PermissionToSettingDialog(listener.activity);
            dialog.show();
        }
    }

}
