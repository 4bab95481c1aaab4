// Stand-in for the viterbi common library (not served by any registry): a dialog with a message and
// confirm and cancel buttons.
package com.viterbi.common.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class ConfirmDialog extends AlertDialog {
    public interface OnConfirmListener {
        void confirm();

        void cancel();
    }

    public interface OnDialogClickListener extends OnConfirmListener {
    }

    public ConfirmDialog(Context context, String title, String message, OnConfirmListener listener) {
        super(context);
        setTitle(title);
        setMessage(message);
        setButton(BUTTON_POSITIVE, "确定", (dialog, which) -> listener.confirm());
        setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> listener.cancel());
    }
}
