// Written by hand in place of the class the data binding compiler makes from fra_wallpaper.xml (there is no
// Android Gradle plugin here): the views and variables the code uses.
package com.prisanex.gallery.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tukubizizaixian.cstzkx.R;

/**
 * Holds a RecyclerView and the tvWarn TextView side by side. It wires no clicks, and nothing here
 * ties the warning's visibility to the list's contents.
 */
public class FraWallpaperBinding extends LayoutBinding {
    public final RecyclerView recycler;
    public final TextView tvWarn;

    public FraWallpaperBinding(View root) {
        super(root);
        recycler = root.findViewById(R.id.recycler);
        tvWarn = root.findViewById(R.id.tv_warn);
    }
}
