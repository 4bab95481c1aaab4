// Written by hand in place of the class the data binding compiler makes from vbp_fra_long_bitmap.xml (there is no
// Android Gradle plugin here): the views and variables the code uses.
package com.prisanex.gallery.databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.tukubizizaixian.cstzkx.R;

/**
 * Holds a NestedScrollView and a RecyclerView from its layout, both looked up by id once in the
 * constructor.
 */
public class VbpFraLongBitmapBinding extends LayoutBinding {
    public final NestedScrollView scroll;
    public final RecyclerView recycler;

    public VbpFraLongBitmapBinding(View root) {
        super(root);
        scroll = root.findViewById(R.id.scroll);
        recycler = root.findViewById(R.id.recycler);
    }

    public void setOnClickListener(View.OnClickListener listener) {
    }
}
