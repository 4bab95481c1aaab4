// Stand-in for the viterbi common library (not served by any registry): asks for runtime permissions.
// Held permissions answer at once; otherwise the tip is shown first, then the system request, and the
// answer arrives through BaseActivity.onRequestPermissionsResult.
package com.viterbi.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;

public final class PermissionUtil {
    private static PermissionCallback pending;
    private static String pendingDeniedTip;

    private PermissionUtil() {
    }

    public interface PermissionCallback {
        void onResult(boolean granted);
    }

    public interface OnPermissionResult extends PermissionCallback {
    }

    public static void requestPermission(Context context, boolean showTip, boolean showDeniedTip, String title, String tip,
                                         boolean cancelable, String deniedTip, PermissionCallback callback, String... permissions) {
        Activity activity = (Activity) context;
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onResult(true);
            return;
        }
        Runnable ask = () -> {
            pending = callback;
            pendingDeniedTip = showDeniedTip ? deniedTip : null;
            ActivityCompat.requestPermissions(activity, permissions, 1);
        };
        if (!showTip) {
            ask.run();
            return;
        }
        DialogUtil.showConfirmDialog(activity, title, tip, new ConfirmDialog.OnConfirmListener() {
            @Override
            public void confirm() {
                ask.run();
            }

            @Override
            public void cancel() {
                callback.onResult(false);
            }
        });
    }

    public static void requestForActivity(Activity activity, boolean showTip, boolean showDeniedTip, String title, String tip,
                                          boolean cancelable, String deniedTip, OnPermissionResult callback, String... permissions) {
        requestPermission(activity, showTip, showDeniedTip, title, tip, cancelable, deniedTip, callback, permissions);
    }

    public static void requestForFragment(Fragment fragment, boolean showTip, boolean showDeniedTip, String title, String tip,
                                          boolean cancelable, String deniedTip, OnPermissionResult callback, String... permissions) {
        requestPermission(fragment.requireActivity(), showTip, showDeniedTip, title, tip, cancelable, deniedTip, callback, permissions);
    }

    /** The system's answer to the last request. */
    public static void onRequestResult(int[] grantResults) {
        PermissionCallback callback = pending;
        pending = null;
        if (callback == null) return;
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
        if (!granted && pendingDeniedTip != null && !pendingDeniedTip.isEmpty()) ToastUtil.show(pendingDeniedTip);
        callback.onResult(granted);
    }
}
