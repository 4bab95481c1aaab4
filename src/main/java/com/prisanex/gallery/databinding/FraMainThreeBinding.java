// Written by hand in place of the class the data binding compiler makes from fra_main_three.xml (there is no
// Android Gradle plugin here): the views and variables the code uses.
package com.prisanex.gallery.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tukubizizaixian.cstzkx.R;

/**
 * Holds one RecyclerView. Its setOnClickListener wires three text views and tv_more_02, none of
 * which has a field, so they are reachable only through their clicks or through getRoot().
 */
public class FraMainThreeBinding extends LayoutBinding {
    public final RecyclerView recycler;

    public FraMainThreeBinding(View root) {
        super(root);
        recycler = root.findViewById(R.id.recycler);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        setOnClickListener(listener, R.id.tv_01, R.id.tv_02, R.id.tv_03, R.id.tv_more_02);
    }
}
