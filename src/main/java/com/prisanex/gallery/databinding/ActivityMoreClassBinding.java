// Written by hand in place of the class the data binding compiler makes from activity_more_class.xml (there is no
// Android Gradle plugin here): the views and variables the code uses.
package com.prisanex.gallery.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tukubizizaixian.cstzkx.R;

/**
 * Holds only the layout's RecyclerView, found by id once in the constructor. A layout without
 * R.id.recycler leaves the field null.
 */
public class ActivityMoreClassBinding extends LayoutBinding {
    public final RecyclerView recycler;

    public ActivityMoreClassBinding(View root) {
        super(root);
        recycler = root.findViewById(R.id.recycler);
    }
}
