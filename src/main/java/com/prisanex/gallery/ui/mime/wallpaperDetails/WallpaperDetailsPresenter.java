package com.prisanex.gallery.ui.mime.wallpaperDetails;

/**
 * Starts downloading url. The result arrives through getBitmapSuccess.
 */
public interface WallpaperDetailsPresenter extends com.viterbi.common.base.BasePresenter {
    void loadBitmap(String url);
}
