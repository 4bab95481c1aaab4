/*
 * Launcher presenter whose only action, once permissions are granted, is telling its view to open
 * the main screen. The base class holds the view reference.
 */
package com.prisanex.gallery.ui.mime.launcher;

import com.viterbi.common.base.BasePresenterImpl;

public class LauncherPresenterImpl extends BasePresenterImpl<LauncherView> implements LauncherPresenter {
    public LauncherPresenterImpl(LauncherView view) {
        super(view);
    }

    /** With the terms agreed, the launcher goes on to the main screen. */
    @Override
    public void onPermissionsGranted() {
        view.toMain();
    }
}
