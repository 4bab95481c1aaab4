/*
 * Receives downloaded image bytes, or null when the download failed.
 */
package com.prisanex.gallery.ui.mime.wallpaperDetails;

import com.viterbi.common.base.BaseView;

import java.io.InputStream;

public interface WallpaperDetailsView extends BaseView {
    void getBitmapSuccess(InputStream inputStream);
}
