// Stand-in for the viterbi common library (not served by any registry): the same album save under
// the name the details screen calls.
package com.viterbi.common.utils;

import android.content.Context;
import android.graphics.Bitmap;

public final class BitmapUtil {
    private BitmapUtil() {
    }

    public static String saveBitmap(Context context, Bitmap bitmap, String dirName, String fileName, boolean scan) {
        return ImageSaveUtil.saveToAlbum(context, bitmap, dirName, fileName, scan);
    }
}
