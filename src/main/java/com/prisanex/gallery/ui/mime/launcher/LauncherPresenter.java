/*
 * Presenter contract; onPermissionsGranted continues the launch after agreement.
 */
package com.prisanex.gallery.ui.mime.launcher;

import com.viterbi.common.base.BasePresenter;

public interface LauncherPresenter extends BasePresenter {
    //权限同意
    void onPermissionsGranted();
}
