// Stand-in for the PictureSelector image picker, under the member names the app calls.
package com.luck.picture.lib.basic;

import android.content.Context;

public class ILL extends PictureSelector {
    private ILL(Context context) {
        super(context);
    }

    public static PictureSelector IL1Iii(Context context) {
        return create(context);
    }
}
