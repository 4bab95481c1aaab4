// Written by hand in place of the class the data binding compiler makes from
// vbp_activity_image_beauty.xml (there is no Android Gradle plugin here): the views and variables the
// code uses.
package com.prisanex.gallery.databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.tukubizizaixian.cstzkx.R;

/**
 * Holds the image being edited, the second radio button and a SeekBar, plus a checkedIndex that
 * callers set and read.
 */
public class VbpActivityImageBeautyBinding extends LayoutBinding {
    public final ImageView ivImgEdit;
    public final RadioButton radiobuttonTwo;
    public final SeekBar seekbar;
    /**
     * Not tied to the radio buttons: it starts at 0 and changes only through setCheckedIndex.
     */
    private int checkedIndex;

    public VbpActivityImageBeautyBinding(View root) {
        super(root);
        ivImgEdit = root.findViewById(R.id.iv_img_edit);
        radiobuttonTwo = root.findViewById(R.id.radiobutton_two);
        seekbar = root.findViewById(R.id.seekbar);
    }

    public int getCheckedIndex() {
        return checkedIndex;
    }

    public void setCheckedIndex(int checkedIndex) {
        this.checkedIndex = checkedIndex;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        // Only tv_ok gets click events.
        setOnClickListener(listener, R.id.tv_ok);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        // All four radio buttons share one listener. OnCheckedChangeListener fires on unchecking
        // as well as on checking, so the handler should act only when isChecked is true. Only
        // radiobuttonTwo is kept as a field.
        for (int id : new int[]{R.id.radiobutton_one, R.id.radiobutton_two, R.id.radiobutton_three, R.id.radiobutton_four}) {
            ((CompoundButton) getRoot().findViewById(id)).setOnCheckedChangeListener(listener);
        }
    }
}
