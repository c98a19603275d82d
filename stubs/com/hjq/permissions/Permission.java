// Stand-in for the XXPermissions library (not served by any registry): the permission names the app
// asks for.
package com.hjq.permissions;

public final class Permission {

    /** All-files access; below Android 11 it means reading and writing external storage. */
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    private Permission() {
    }
}
