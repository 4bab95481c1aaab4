/*
 * Extends the image adapter to also write each row's classes into tv_item, so its layout must
 * contain both iv_item and tv_item.
 */
package com.prisanex.gallery.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.tukubizizaixian.cstzkx.R;
import com.prisanex.gallery.entitys.WallpaperEntity;

import java.util.List;

/**
 * Wallpaper images with their class name.
 */
public class WallpaperAdapter02 extends WallpaperAdapter {
    public WallpaperAdapter02(Context context, List<WallpaperEntity> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(MyViewHolder holder, WallpaperEntity item, int position) {
        // Starts the image load first, then sets the text on the same holder.
        super.convert(holder, item, position);
        ((TextView) holder.getView(R.id.tv_item)).setText(item.getClasses());
    }
}
