// Stand-in for the PictureSelector image picker, under the member names the app calls (the served
// picker has other names): the kinds of media to pick.
package com.luck.picture.lib.ILil;

public final class lu4e28Li1LL {
    private lu4e28Li1LL() {
    }

    /** Images. */
    public static int I1I() {
        return 1;
    }
}
