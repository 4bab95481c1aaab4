package com.prisanex.gallery.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * Loads the picker's thumbnails with Glide.
 */
public class GlideEngine2 implements ImageEngine {
    private static GlideEngine2 instance;

    public static GlideEngine2 createGlideEngine() {
        if (instance == null) instance = new GlideEngine2();
        return instance;
    }

    @Override
    public void loadGridImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).centerCrop().into(imageView);
    }
}
