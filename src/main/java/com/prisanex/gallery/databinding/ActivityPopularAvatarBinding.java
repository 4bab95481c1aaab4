// Written by hand in place of the class the data binding compiler makes from activity_popular_avatar.xml (there is no
// Android Gradle plugin here): the views and variables the code uses.
package com.prisanex.gallery.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tukubizizaixian.cstzkx.R;

/**
 * Holds one ImageView and one RecyclerView from the layout.
 */
public class ActivityPopularAvatarBinding extends LayoutBinding {
    public final ImageView iv01;
    public final RecyclerView recycler;

    public ActivityPopularAvatarBinding(View root) {
        super(root);
        iv01 = root.findViewById(R.id.iv_01);
        recycler = root.findViewById(R.id.recycler);
    }

    /**
     * Only iv_01 gets the listener, and it is the same ImageView held in iv01. The list items are
     * not wired here.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        setOnClickListener(listener, R.id.iv_01);
    }
}
