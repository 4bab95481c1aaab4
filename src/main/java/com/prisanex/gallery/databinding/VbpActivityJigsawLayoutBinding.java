// Written by hand in place of the class the data binding compiler makes from vbp_activity_jigsaw_layout.xml (there is no
// Android Gradle plugin here): the views and variables the code uses.
package com.prisanex.gallery.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.tukubizizaixian.cstzkx.R;

/**
 * Holds the LinearLayout conRoot and the RadioGroup rgLongBitmap, both found by id once.
 */
public class VbpActivityJigsawLayoutBinding extends LayoutBinding {
    public final LinearLayout conRoot;
    public final RadioGroup rgLongBitmap;

    public VbpActivityJigsawLayoutBinding(View root) {
        super(root);
        conRoot = root.findViewById(R.id.con_root);
        rgLongBitmap = root.findViewById(R.id.rg_long_bitmap);
    }

    /**
     * Only tv_ok is wired. The RadioGroup gets no listener here, so code that needs its choice
     * reads getCheckedRadioButtonId() or sets its own listener.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        setOnClickListener(listener, R.id.tv_ok);
    }
}
