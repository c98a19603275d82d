/*
 * Runs when ShareLockRecordsAct's permission tips dialog closes, and requests the storage
 * permission only if the user agreed in that dialog. It keeps the activity and the share flag for
 * ShareLockRecordsPermissionCallback.
 */
package com.syvitro.cal.activity;

import android.content.DialogInterface;

import com.syvitro.cal.dialog.PermissionTipsDialog;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

public class ShareLockRecordsPermissionDismissListener implements DialogInterface.OnDismissListener {

    public final ShareLockRecordsAct activity;

    public final PermissionTipsDialog dialog;

    public final boolean share;

    public ShareLockRecordsPermissionDismissListener(ShareLockRecordsAct activity, PermissionTipsDialog dialog, boolean share) {
        this.activity = activity;
        this.dialog = dialog;
        this.share = share;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (dialog.isAgreed()) {
            XXPermissions.with(activity)
                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .request(new ShareLockRecordsPermissionCallback(this));
        }
    }

}
