// Written by hand in place of the class the data binding compiler makes from fra_main_two.xml (there is no
// Android Gradle plugin here): the views and variables the code uses.
package com.prisanex.gallery.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tukubizizaixian.cstzkx.R;

/**
 * Holds a FrameLayout container and a RecyclerView.
 */
public class FraMainTwoBinding extends LayoutBinding {
    public final FrameLayout container;
    public final RecyclerView recycler;

    public FraMainTwoBinding(View root) {
        super(root);
        container = root.findViewById(R.id.container);
        recycler = root.findViewById(R.id.recycler);
    }

    /**
     * Wires tv_more_02 and the images iv_01 to iv_08 to one listener. None of these images is kept
     * in a field, so code reaches them only through the clicked View.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        setOnClickListener(listener, R.id.tv_more_02, R.id.iv_01, R.id.iv_02, R.id.iv_03, R.id.iv_04, R.id.iv_05, R.id.iv_06, R.id.iv_07, R.id.iv_08);
    }
}
