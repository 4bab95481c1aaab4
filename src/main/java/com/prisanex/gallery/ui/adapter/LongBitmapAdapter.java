/*
 * RecyclerView adapter over file paths. It decodes each path synchronously with BitmapFactory into
 * the item's iv_item image.
 */
package com.prisanex.gallery.ui.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.tukubizizaixian.cstzkx.R;
import com.viterbi.common.base.BaseRecylerAdapter;

import java.util.List;

/**
 * The jigsaw's images, decoded at once so that a capture of the items shows them.
 */
public class LongBitmapAdapter extends BaseRecylerAdapter<String> {
    public LongBitmapAdapter(Context context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    /**
     * Decoding happens during binding and without scaling, so the image is in place as soon as the
     * view is bound. decodeFile returns null for an unreadable path, which leaves the item blank.
     */
    @Override
    public void convert(MyViewHolder holder, String path, int position) {
        ((ImageView) holder.getView(R.id.iv_item)).setImageBitmap(BitmapFactory.decodeFile(path));
    }
}
