// Stand-in for the PictureSelector image picker: where a pick starts.
package com.luck.picture.lib.basic;

import android.content.Context;

public class PictureSelector {
    private final Context context;

    protected PictureSelector(Context context) {
        this.context = context;
    }

    public static PictureSelector create(Context context) {
        return new PictureSelector(context);
    }

    /** Starts a pick of the given kind of media (only images are offered). */
    public PictureSelectionModel I1I(int mimeType) {
        return new PictureSelectionModel(context);
    }
}
