// Stand-in for the PictureSelector image picker, under the member names the app calls: the picked
// items, or a cancel.
package com.luck.picture.lib.Ilil;

import java.util.ArrayList;

public interface u4e28iIu4e28u4e28LLl<T> {
    void IL1Iii(ArrayList<T> result);

    void onCancel();
}
