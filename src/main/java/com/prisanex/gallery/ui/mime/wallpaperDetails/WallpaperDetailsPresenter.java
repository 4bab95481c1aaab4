/*
 * Contract the detail screen uses to download a wallpaper's image bytes.
 */
package com.prisanex.gallery.ui.mime.wallpaperDetails;

import com.viterbi.common.base.BasePresenter;

public interface WallpaperDetailsPresenter extends BasePresenter {
    void loadBitmap(String url);
}
