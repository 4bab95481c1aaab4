// Written by hand in place of the class the data binding compiler makes from fra_main_one.xml (there is no
// Android Gradle plugin here): the views and variables the code uses.
package com.prisanex.gallery.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tukubizizaixian.cstzkx.R;

/**
 * Holds a container, eight image views (iv02 to iv09) and a RecyclerView. iv_01 has no field,
 * although it is clickable.
 */
public class FraMainOneBinding extends LayoutBinding {
    public final FrameLayout container5;
    public final ImageView iv02;
    public final ImageView iv03;
    public final ImageView iv04;
    public final ImageView iv05;
    public final ImageView iv06;
    public final ImageView iv07;
    public final ImageView iv08;
    public final ImageView iv09;
    public final RecyclerView recycler01;

    public FraMainOneBinding(View root) {
        super(root);
        container5 = root.findViewById(R.id.container_5);
        iv02 = root.findViewById(R.id.iv_02);
        iv03 = root.findViewById(R.id.iv_03);
        iv04 = root.findViewById(R.id.iv_04);
        iv05 = root.findViewById(R.id.iv_05);
        iv06 = root.findViewById(R.id.iv_06);
        iv07 = root.findViewById(R.id.iv_07);
        iv08 = root.findViewById(R.id.iv_08);
        iv09 = root.findViewById(R.id.iv_09);
        recycler01 = root.findViewById(R.id.recycler_01);
    }

    /**
     * Attaches one listener to 17 views: five tv_ texts, three tv_more_ links and the nine images
     * iv_01 to iv_09. The handler receives only the View, so it must branch on getId(). Every id
     * must exist in the inflated layout. Otherwise the base loop throws NullPointerException at
     * the first missing id, and the views before it are wired while the ones after it are not.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        setOnClickListener(listener, R.id.tv_01, R.id.tv_02, R.id.tv_03, R.id.tv_04, R.id.tv_05, R.id.tv_more_01, R.id.tv_more_02, R.id.tv_more_03, R.id.iv_01, R.id.iv_02, R.id.iv_03, R.id.iv_04, R.id.iv_05, R.id.iv_06, R.id.iv_07, R.id.iv_08, R.id.iv_09);
    }
}
