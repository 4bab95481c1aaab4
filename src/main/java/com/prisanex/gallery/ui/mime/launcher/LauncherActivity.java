/*
 * Holds app start until the user has accepted the privacy agreement, then initialises CoreManager
 * and shows its splash before opening MainActivity. onCreate binds the layout, creates the
 * presenter and checks the stored agreement flag. Both the already-agreed path and the dialog's
 * onAgree continue through presenter.onPermissionsGranted. The LauncherView callback toMain
 * initialises CoreManager, and start shows the splash in binding.container. When the splash
 * finishes, MainActivity is opened and this activity is finished.
 */
package com.prisanex.gallery.ui.mime.launcher;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.tukubizizaixian.cstzkx.R;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.VTBApplication;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.AgreementPrefs;
import com.viterbi.common.widget.dialog.PermissionsDialog;
import com.prisanex.gallery.common.App;
import com.prisanex.gallery.databinding.ActivityLauncherBinding;
import com.prisanex.gallery.ui.mime.main.MainActivity;

public class LauncherActivity extends BaseActivity<ActivityLauncherBinding, LauncherPresenter> implements LauncherView {

    @Override
    public void initView() {
    }


    @Override
    public void bindEvent() {
        // While CoreManager reports the splash showing, the mask returns true and so consumes
        // every touch; otherwise touches pass through to the views below.
        binding.masker.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (CoreManager.getInstance().isSplashShowing()) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClickCallback(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_launcher);
        // The presenter must exist before permissionsCheck runs, because the agreed branch calls
        // presenter.onPermissionsGranted at once.
        createPresenter(new LauncherPresenterImpl(this));
        permissionsCheck();
    }

    private void permissionsCheck() {
        // The flag is only ever set true in onAgree, so the dialog appears on every launch until
        // the user agrees.
        final boolean isAgreed = AgreementPrefs.isAgreed(this);
        if (!isAgreed) {
            showPermissionsDialog();
        } else {
            presenter.onPermissionsGranted();
        }
    }

    //展示权限说明弹窗
    private void showPermissionsDialog() {
        // Each link handler opens UserPrivacyOrAgreementActivity with a "type" extra naming the
        // content to show; the privacy variant also passes App.channel and App.privacyUrl, the
        // agreement variant does not.
        Dialog dialog = new PermissionsDialog(this, new PermissionsDialog.OnDialogClickListener() {
            @Override
            public void onPrivacyClick() {
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.ContentType.privacy.name());
                intent.putExtra("replayCompanyName", "示例科技");
                intent.putExtra("replayAppName", "1861图库");
                intent.putExtra("channelType", App.channel);
                intent.putExtra("app_privacy", App.privacyUrl);
                startActivity(intent);
            }

            @Override
            public void onAgreementClick() {
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.ContentType.agreement.name());
                intent.putExtra("replayCompanyName", "示例科技");
                intent.putExtra("replayAppName", "1861图库");
                startActivity(intent);
            }

            @Override
            public void onRefuse() {
                // Refusing leaves the flag unset and never reaches the presenter, so the launch
                // flow does not go on from here.
                VTBApplication.getInstance().onPrivacyRefused();
            }

            @Override
            public void onAgree() {
                // The application is notified first, then the launch continues, then the flag is
                // stored so the next launch takes the direct branch in permissionsCheck.
                VTBApplication.getInstance().onPrivacyAgreed();
                LauncherActivity.this.presenter.onPermissionsGranted();
                AgreementPrefs.setAgreed(LauncherActivity.this, true);
            }
        });
        // Skips showing the dialog while the host is already finishing.
        if (!mContext.isFinishing()) {
            dialog.show();
        }

    }

    @Override
    public void toMain() {
        // start runs only from this completion callback, so the splash is requested only after
        // CoreManager has finished init.
        CoreManager.getInstance().init(this, App.channel, new CoreManager.InitCallback() {
            @Override
            public void onComplete() {
                start();
            }
        });
    }

    private void start() {

        // The splash is drawn inside binding.container; finish() after starting MainActivity keeps
        // the launcher off the back stack.
        CoreManager.getInstance().showSplash(this, binding.container, new CoreManager.SplashCallback() {
            @Override
            public void onFinish() {
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
