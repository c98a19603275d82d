// Stand-in for the XXPermissions library (not served by any registry): the result of a request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** Some or all of the permissions were granted; all tells which. */
    void onGranted(List<String> permissions, boolean all);

    /** Some permissions were denied; never is true when the system won't ask again. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
