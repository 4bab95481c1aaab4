/*
 * Image engine for the media picker that routes each of the picker's image requests to Glide. One
 * shared instance is made on first use.
 */
package com.prisanex.gallery.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * Loads the picker's images with Glide.
 */
public class GlideEngine2 implements ImageEngine {
    private static GlideEngine2 instance;

    /**
     * Not synchronized, so two threads racing the first call may each make an instance. The class
     * keeps no state of its own, so either instance behaves the same.
     */
    public static GlideEngine2 createGlideEngine() {
        if (instance == null) instance = new GlideEngine2();
        return instance;
    }

    @Override
    public void loadImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String path, int maxWidth, int maxHeight) {
        // override sets the decoded size to maxWidth by maxHeight, which keeps memory down for
        // large originals.
        Glide.with(context).load(path).override(maxWidth, maxHeight).into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String path, ImageView imageView) {
        // Album covers use the same centre-cropped grid load.
        loadGridImage(context, path, imageView);
    }

    @Override
    public void loadGridImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).centerCrop().into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        // Pausing and resuming act on every Glide request tied to that context, not only the
        // picker's requests.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }
}
