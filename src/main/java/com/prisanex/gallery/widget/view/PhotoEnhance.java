/*
 * Adjusts an image's colours. It keeps three colour matrices, one for each adjustment, and the
 * source bitmap, which it never changes. The setters only store a slider value, and
 * applyEnhance(type) rebuilds that type's matrix, chains all three and draws a fresh copy of the
 * source. Each draw starts from the source, so repeated calls never compound.
 */
package com.prisanex.gallery.widget.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * Brightness, contrast and saturation of a bitmap, each set on the seek bar's 0..255 scale where
 * 127 leaves the image as it is.
 */
public class PhotoEnhance {
    public static final int ENHANCE_CONTRAST = 0;
    public static final int ENHANCE_BRIGHTNESS = 1;
    public static final int ENHANCE_SATURATION = 2;
    private static final float NEUTRAL = 127f;

    private final Bitmap bitmap;
    private float brightness = NEUTRAL;
    private float contrast = NEUTRAL;
    private float saturation = NEUTRAL;
    /**
     * Each matrix starts as the identity, so an adjustment that was never applied leaves the
     * colours alone.
     */
    private final ColorMatrix brightnessMatrix = new ColorMatrix();
    private final ColorMatrix contrastMatrix = new ColorMatrix();
    private final ColorMatrix saturationMatrix = new ColorMatrix();

    public PhotoEnhance(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public float getBrightness() {
        return brightness;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public float getContrast() {
        return contrast;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    public float getSaturation() {
        return saturation;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    /**
     * Recomputes the setting named by type from its value, then draws the original through all
     * three settings into a new bitmap.
     */
    public Bitmap applyEnhance(int type) {
        // Only the named matrix is rebuilt. A value set for another type takes effect only when
        // applyEnhance is called with that type.
        if (type == ENHANCE_BRIGHTNESS) {
            // Adds the same offset to R, G and B. A value of 200 gives an offset of 73, so a red
            // of 100 becomes 173, and results are clamped to 0..255.
            float offset = brightness - NEUTRAL;
            brightnessMatrix.set(new float[]{1, 0, 0, 0, offset, 0, 1, 0, 0, offset, 0, 0, 1, 0, offset, 0, 0, 0, 1, 0});
        } else if (type == ENHANCE_CONTRAST) {
            // Scales around 128. A value of 254 gives a scale of 2 and an offset of -128, so 100
            // becomes 72 while 128 stays 128.
            float scale = contrast / NEUTRAL;
            float offset = 128 * (1 - scale);
            contrastMatrix.set(new float[]{scale, 0, 0, 0, offset, 0, scale, 0, 0, offset, 0, 0, scale, 0, offset, 0, 0, 0, 1, 0});
        } else if (type == ENHANCE_SATURATION) {
            // A value of 127 gives 1 (unchanged), 0 gives grey, and 255 gives about 2.01.
            saturationMatrix.setSaturation(saturation / NEUTRAL);
        }
        ColorMatrix all = new ColorMatrix(brightnessMatrix);
        // postConcat applies contrast after brightness, and then saturation after both.
        all.postConcat(contrastMatrix);
        all.postConcat(saturationMatrix);
        // Each call allocates a new full-size ARGB_8888 bitmap, which the caller then owns.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(all));
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }
}
