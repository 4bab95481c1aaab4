// Written by hand in place of the class the data binding compiler makes from activity_more_all.xml (there is no
// Android Gradle plugin here): the views and variables the code uses.
package com.prisanex.gallery.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import com.tukubizizaixian.cstzkx.R;

/**
 * Holds a TabLayout, a ViewPager2 and a FrameLayout container, each found by id once. The tabs and
 * the pager are separate fields, so linking them is left to the code that uses this binding.
 */
public class ActivityMoreAllBinding extends LayoutBinding {
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final FrameLayout container;

    public ActivityMoreAllBinding(View root) {
        super(root);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
        container = root.findViewById(R.id.container);
    }
}
