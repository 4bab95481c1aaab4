// Stand-in for the viterbi common library (not served by any registry): the privacy settings dialog.
package com.viterbi.common.util;

import android.app.Activity;
import android.app.AlertDialog;

public class PrivacySettingHelper {
    private final Activity activity;

    public PrivacySettingHelper(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        new AlertDialog.Builder(activity).setTitle("隐私设置")
                .setMessage("个性化推荐可在“我的”页面开关。").setPositiveButton("确定", null).show();
    }
}
