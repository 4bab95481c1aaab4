// Stand-in for the viterbi common library (not served by any registry): the first-run dialog that
// explains the permissions, links the privacy policy and user agreement, and asks to agree or refuse.
package com.viterbi.common.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PermissionsDialog extends AlertDialog {
    public interface OnDialogClickListener {
        void onPrivacyClick();

        void onAgreementClick();

        void onRefuse();

        void onAgree();
    }

    public PermissionsDialog(Context context, OnDialogClickListener listener) {
        super(context);
        setTitle("温馨提示");
        setCancelable(false);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(48, 24, 48, 0);
        TextView text = new TextView(context);
        text.setText("请阅读并同意《隐私政策》和《用户协议》。为浏览和保存壁纸,应用会使用网络和存储权限。");
        content.addView(text);
        content.addView(link(context, "《隐私政策》", v -> listener.onPrivacyClick()));
        content.addView(link(context, "《用户协议》", v -> listener.onAgreementClick()));
        setView(content);
        setButton(BUTTON_POSITIVE, "同意", (dialog, which) -> listener.onAgree());
        setButton(BUTTON_NEGATIVE, "拒绝", (dialog, which) -> listener.onRefuse());
    }

    private static TextView link(Context context, String label, android.view.View.OnClickListener onClick) {
        TextView link = new TextView(context);
        link.setText(label);
        link.setTextColor(Color.parseColor("#1565C0"));
        link.setPadding(0, 16, 0, 16);
        link.setOnClickListener(onClick);
        return link;
    }
}
