// Written by hand in place of the class the data binding compiler makes from activity_collection.xml (there is no
// Android Gradle plugin here): the views and variables the code uses.
package com.prisanex.gallery.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.viewpager2.widget.ViewPager2;

import com.tukubizizaixian.cstzkx.R;

/**
 * Holds the layout's two radio buttons and its ViewPager2, each found by id once in the
 * constructor. findViewById gives null for an id the inflated root lacks, so a field can be null
 * if the layout changes.
 */
public class ActivityCollectionBinding extends LayoutBinding {
    public final RadioButton radiobuttonTwo;
    public final RadioButton radiobuttonThree;
    public final ViewPager2 viewPager;

    public ActivityCollectionBinding(View root) {
        super(root);
        radiobuttonTwo = root.findViewById(R.id.radiobutton_two);
        radiobuttonThree = root.findViewById(R.id.radiobutton_three);
        viewPager = root.findViewById(R.id.view_pager);
    }
}
