// Stand-in for the XXPermissions library (not served by any registry): checks permissions with the
// platform, asks for the missing ones through the host activity (a hidden fragment that calls
// requestPermissions, or opens the all-files-access settings page for MANAGE_EXTERNAL_STORAGE from
// Android 11), and calls back onGranted / onDenied with the outcome. startPermissionActivity opens the
// app's page in the system settings.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Fragment;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class XXPermissions {

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String permission) {
        if (!permissions.contains(permission)) {
            permissions.add(permission);
        }
        return this;
    }

    /** Calls back at once when everything is granted, otherwise after the user has answered. */
    public void request(OnPermissionCallback callback) {
        if (callback == null || permissions.isEmpty()) {
            return;
        }
        List<String> requested = new ArrayList<>(permissions);
        if (isGranted(context, requested)) {
            callback.onGranted(requested, true);
            return;
        }
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            callback.onDenied(requested, false);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.requested = requested;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, RequestFragment.TAG).commitAllowingStateLoss();
    }

    public static boolean isGranted(Context context, String permission) {
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return isExternalStorageManager(context);
            }
            return checkSelf(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    && checkSelf(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return checkSelf(context, permission);
    }

    private static boolean isGranted(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /** Opens the app's details page in the system settings, where permissions are switched on. */
    public static void startPermissionActivity(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (findActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Whether the app has all-files access (Android 11 and up): the app-op, or the permission where the op is left at its default. */
    private static boolean isExternalStorageManager(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), context.getPackageName());
        if (mode == AppOpsManager.MODE_DEFAULT) {
            return checkSelf(context, Permission.MANAGE_EXTERNAL_STORAGE);
        }
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    private static boolean checkSelf(Context context, String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Runtime permissions that stand for the requested ones on this Android version. */
    private static List<String> runtimePermissions(List<String> requested) {
        List<String> runtime = new ArrayList<>();
        for (String permission : requested) {
            if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    runtime.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    runtime.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            } else {
                runtime.add(permission);
            }
        }
        return runtime;
    }

    /** Hidden fragment that asks for the permissions and receives the answers. */
    public static final class RequestFragment extends Fragment {

        static final String TAG = "XXPermissions";
        private static final int REQUEST_RUNTIME = 1025;
        private static final int REQUEST_MANAGE_STORAGE = 1026;

        List<String> requested;
        OnPermissionCallback callback;
        private boolean asked;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                // recreated by the system without its request: nothing to answer
                detach();
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            if (asked || callback == null) {
                return;
            }
            asked = true;
            Activity activity = getActivity();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    && requested.contains(Permission.MANAGE_EXTERNAL_STORAGE)
                    && !isExternalStorageManager(activity)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.fromParts("package", activity.getPackageName(), null));
                startActivityForResult(intent, REQUEST_MANAGE_STORAGE);
                return;
            }
            requestRuntime();
        }

        private void requestRuntime() {
            List<String> runtime = runtimePermissions(requested);
            List<String> missing = new ArrayList<>();
            for (String permission : runtime) {
                if (!checkSelf(getActivity(), permission)) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                finish(Collections.<String>emptyList());
                return;
            }
            requestPermissions(missing.toArray(new String[0]), REQUEST_RUNTIME);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQUEST_MANAGE_STORAGE && callback != null) {
                requestRuntime();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_RUNTIME || callback == null) {
                return;
            }
            List<String> permanentlyDenied = new ArrayList<>();
            for (int index = 0; index < permissions.length; index++) {
                boolean granted = index < grantResults.length
                        && grantResults[index] == PackageManager.PERMISSION_GRANTED;
                if (!granted && !shouldShowRequestPermissionRationale(permissions[index])) {
                    permanentlyDenied.add(permissions[index]);
                }
            }
            finish(permanentlyDenied);
        }

        /** Reports the requested permissions as granted or denied, in the terms the caller asked. */
        private void finish(List<String> permanentlyDenied) {
            Activity activity = getActivity();
            OnPermissionCallback answer = callback;
            callback = null;
            detach();
            if (activity == null) {
                return;
            }
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String permission : requested) {
                if (isGranted(activity, permission)) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                }
            }
            if (!granted.isEmpty()) {
                answer.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                answer.onDenied(denied, !permanentlyDenied.isEmpty());
            }
        }

        private void detach() {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
