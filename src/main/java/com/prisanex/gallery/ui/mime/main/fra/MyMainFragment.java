/*
 * Shows the "mine" settings screen. initView copies the personalized-content flag from CoreManager
 * into a switch and writes each change back. A single click callback sends each row to the about,
 * feedback, collection, agreement or privacy page. onResume reports the page to CoreManager each
 * time the fragment returns to the foreground.
 */
package com.prisanex.gallery.ui.mime.main.fra;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.tukubizizaixian.cstzkx.R;
import com.viterbi.basecore.CoreManager;
import com.viterbi.basecore.PageType;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.util.PrivacySettingHelper;
import com.prisanex.gallery.common.App;
import com.prisanex.gallery.databinding.FraMainMyBinding;
import com.prisanex.gallery.ui.mime.more.CollectionActivity;

public class MyMainFragment extends BaseFragment<FraMainMyBinding, BasePresenter> {
    public static MyMainFragment newInstance() {
        return new MyMainFragment();
    }
    @Override
    public void bindEvent() {
        // This is a binding-level listener, so every clickable row in the layout goes through
        // onClickCallback, which switches on the view id.
        binding.setOnClickListener(this::onClickCallback);
    }
    @Override
    public void initView() {
        // The switch is checked before its listener is attached below, so showing the stored value
        // does not call setPersonalizedEnabled back with that same value.
        boolean isPersonalized = CoreManager.getInstance().isPersonalizedEnabled(getActivity());
        binding.stGxh.setChecked(isPersonalized);
        binding.stGxh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                CoreManager.getInstance().setPersonalizedEnabled(getActivity(), isChecked);
            }
        });
        binding.llYinsiSetting.setVisibility(View.GONE);
    }
    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_my;
    }
    @Override
    public void onClickCallback(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_mine_about_us:
                skipAct(AboutActivity.class);
                break;
            case R.id.ll_mine_message:
                skipAct(FeedbackActivity.class);
                break;
            case R.id.ll_mine_sc:
                skipAct(CollectionActivity.class);
                break;
            case R.id.ll_mine_tiaokuan:
                // The agreement and privacy rows open the same activity. The "type" extra picks
                // the content by enum name, and both rows pass the same company and app name
                // extras.
                intent = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.ContentType.agreement.name());
                intent.putExtra("replayCompanyName", "示例科创集团");
                intent.putExtra("replayAppName", "1861图库");
                startActivity(intent);
                break;
            case R.id.ll_mine_yinsi:
                intent = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.ContentType.privacy.name());
                intent.putExtra("replayCompanyName", "示例科创集团");
                intent.putExtra("replayAppName", "1861图库");
                // Only the privacy page also receives the channel and the privacy URL held in App.
                intent.putExtra("channelType", App.channel);
                intent.putExtra("app_privacy", App.privacyUrl);
                startActivity(intent);
                break;
            case R.id.ll_yinsi_setting:
                new PrivacySettingHelper(getActivity()).show();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not only on first creation, so coming back from any page
        // opened above reports this page again.
        CoreManager.getInstance().onPageResume(getActivity(), PageType.PAGE_MY);
    }
}
