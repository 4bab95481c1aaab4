/*
 * Downloads a wallpaper URL through the shared api and passes the response body's byte stream to
 * the view, which decodes it. A loading dialog opens before the request, and failures reach the
 * view as null.
 */
package com.prisanex.gallery.ui.mime.wallpaperDetails;

import com.viterbi.common.base.BaseCommonPresenter;
import com.viterbi.common.exception.ApiException;
import com.viterbi.common.net.BaseObserver;

import okhttp3.ResponseBody;

public class WallpaperDetailsPresenterImpl extends BaseCommonPresenter<WallpaperDetailsView> implements WallpaperDetailsPresenter {

    public WallpaperDetailsPresenterImpl(WallpaperDetailsView view) {
        super(view);
    }

    @Override
    public void loadBitmap(String url) {
        view.showLoadingDialog();
        execute(api.downloadFile(url), new BaseObserver<ResponseBody>() {
            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                // Null tells the view that the download failed, so it shows its failure message.
                view.getBitmapSuccess(null);
            }

            @Override
            public void onSuccess(ResponseBody response) {
                view.getBitmapSuccess(response.byteStream());
            }
        });
    }

}
