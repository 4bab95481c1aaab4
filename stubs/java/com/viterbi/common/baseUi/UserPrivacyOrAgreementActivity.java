// Stand-in for the viterbi common library (not served by any registry): the privacy policy or user
// agreement page, naming the company and app that the extras pass.
package com.viterbi.common.baseUi;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class UserPrivacyOrAgreementActivity extends AppCompatActivity {
    public enum ContentType {
        privacy, agreement
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String company = getIntent().getStringExtra("replayCompanyName");
        String app = getIntent().getStringExtra("replayAppName");
        boolean privacy = ContentType.privacy.name().equals(getIntent().getStringExtra("type"));
        String text = privacy
                ? "《" + app + "》隐私政策\n\n" + company + "重视您的个人信息保护。本应用仅在您使用相应功能时使用网络和存储权限,用于浏览、保存和分享壁纸。"
                : "《" + app + "》用户协议\n\n本协议是您与" + company + "之间关于使用《" + app + "》的协议。请合理使用壁纸资源。";
        String address = getIntent().getStringExtra("app_privacy");
        if (address != null) text += "\n\n完整政策: " + address;
        setTitle(privacy ? "隐私政策" : "用户协议");
        TextView view = new TextView(this);
        view.setPadding(32, 32, 32, 32);
        view.setText(text);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(view);
        setContentView(scroll);
    }
}
