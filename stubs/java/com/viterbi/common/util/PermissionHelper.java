// Stand-in for the viterbi common library (not served by any registry): the permission request under
// the name the tools tab calls.
package com.viterbi.common.util;

import androidx.fragment.app.Fragment;

import com.viterbi.common.utils.PermissionUtil;

public final class PermissionHelper {
    private PermissionHelper() {
    }

    public interface Callback extends PermissionUtil.PermissionCallback {
    }

    public static void request(Fragment fragment, boolean showTip, boolean showDeniedTip, String title, String tip,
                               boolean cancelable, String deniedTip, Callback callback, String... permissions) {
        PermissionUtil.requestPermission(fragment.requireActivity(), showTip, showDeniedTip, title, tip, cancelable, deniedTip, callback, permissions);
    }
}
