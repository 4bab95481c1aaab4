/*
 * Static string helpers. One returns a picked image's real path, and the other builds a
 * storage-refused message around the string resource vbp_hint_15.
 */
package com.prisanex.gallery.utils;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;
import com.tukubizizaixian.cstzkx.R;

public final class VTBStringUtils {
    private VTBStringUtils() {
    }

    /** The file path of a picked image. */
    public static String getPictureSelectorPath(Context context, LocalMedia media) {
        return media.getRealPath();
    }

    /** What to tell the user when storage access was refused. */
    public static String getPersmissionsPrompt(Context context) {
        return "未获得" + context.getString(R.string.vbp_hint_15) + "权限,请在系统设置中开启后重试";
    }
}
