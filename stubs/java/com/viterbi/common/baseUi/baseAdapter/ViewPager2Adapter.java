// Stand-in for the viterbi common library (not served by any registry): pages of a ViewPager2 that
// are added one by one and can be cleared.
package com.viterbi.common.baseUi.baseAdapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

public class ViewPager2Adapter extends MainPager2Adapter {
    public ViewPager2Adapter(@NonNull FragmentActivity activity) {
        super(activity, new ArrayList<>());
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    public void clearAllFragment() {
        fragments.clear();
    }
}
