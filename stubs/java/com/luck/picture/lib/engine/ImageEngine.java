// Stand-in for the PictureSelector image picker: how the picker has its thumbnails loaded.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadGridImage(Context context, String path, ImageView imageView);
}
