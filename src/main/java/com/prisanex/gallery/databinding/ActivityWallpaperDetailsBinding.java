// Written by hand in place of the class the data binding compiler makes from activity_wallpaper_details.xml (there is no
// Android Gradle plugin here): the views and variables the code uses.
package com.prisanex.gallery.databinding;

import android.view.View;
import android.widget.ImageView;

import com.tukubizizaixian.cstzkx.R;

public class ActivityWallpaperDetailsBinding extends LayoutBinding {
    public final ImageView ivDetails;
    public final ImageView ivSc;

    public ActivityWallpaperDetailsBinding(View root) {
        super(root);
        ivDetails = root.findViewById(R.id.iv_details);
        ivSc = root.findViewById(R.id.iv_sc);
    }

    /**
     * All six views share one listener, which must tell them apart by view id. iv_sc is both a
     * click target and the ivSc field. An id missing from the layout makes the base loop throw
     * NullPointerException.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        setOnClickListener(listener, R.id.iv_back, R.id.iv_sc, R.id.iv_share, R.id.tv_01, R.id.tv_02, R.id.tv_down);
    }
}
