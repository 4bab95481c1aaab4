/*
 * Presenter contract: loadWallpapers and loadOssUrl start the two wallpaper fetches.
 */
package com.prisanex.gallery.ui.mime.main;

import com.viterbi.common.base.BasePresenter;

public interface MainPresenter extends BasePresenter {
    void loadWallpapers();

    void loadOssUrl();
}
