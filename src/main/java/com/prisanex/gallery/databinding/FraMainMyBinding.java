// Written by hand in place of the class the data binding compiler makes from fra_main_my.xml (there is no
// Android Gradle plugin here): the views and variables the code uses.
package com.prisanex.gallery.databinding;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.tukubizizaixian.cstzkx.R;

/**
 * Holds the SwitchCompat stGxh and the llYinsiSetting view.
 */
public class FraMainMyBinding extends LayoutBinding {
    public final SwitchCompat stGxh;
    public final View llYinsiSetting;

    public FraMainMyBinding(View root) {
        super(root);
        stGxh = root.findViewById(R.id.st_gxh);
        llYinsiSetting = root.findViewById(R.id.ll_yinsi_setting);
    }

    /**
     * Six rows share one listener, and llYinsiSetting is one of them. The switch is not wired
     * here, so its changes need a listener of their own.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        setOnClickListener(listener, R.id.ll_mine_about_us, R.id.ll_mine_message, R.id.ll_mine_sc, R.id.ll_mine_tiaokuan, R.id.ll_mine_yinsi, R.id.ll_yinsi_setting);
    }
}
