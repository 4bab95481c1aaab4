// Written by hand in place of the class the data binding compiler makes from activity_launcher.xml (there is no
// Android Gradle plugin here): the views and variables the code uses.
package com.prisanex.gallery.databinding;

import android.view.View;
import android.widget.FrameLayout;

import com.tukubizizaixian.cstzkx.R;

/**
 * Keeps the FrameLayout container and the masker view, looked up from the root once. Neither is
 * looked up again, so a view swapped in later is not seen here.
 */
public class ActivityLauncherBinding extends LayoutBinding {
    public final FrameLayout container;
    public final View masker;

    public ActivityLauncherBinding(View root) {
        super(root);
        container = root.findViewById(R.id.container);
        masker = root.findViewById(R.id.masker);
    }
}
