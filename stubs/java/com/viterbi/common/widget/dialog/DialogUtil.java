// Stand-in for the viterbi common library (not served by any registry): shows dialogs.
package com.viterbi.common.widget.dialog;

import android.content.Context;

public final class DialogUtil {
    private DialogUtil() {
    }

    public static void showConfirmDialog(Context context, String title, String message, ConfirmDialog.OnConfirmListener listener) {
        new ConfirmDialog(context, title, message, listener).show();
    }
}
