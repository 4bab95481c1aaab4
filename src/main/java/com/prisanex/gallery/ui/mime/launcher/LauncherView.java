/*
 * View contract letting the presenter trigger toMain on the launcher.
 */
package com.prisanex.gallery.ui.mime.launcher;

import com.viterbi.common.base.BaseView;

public interface LauncherView extends BaseView {
    void toMain();
}
