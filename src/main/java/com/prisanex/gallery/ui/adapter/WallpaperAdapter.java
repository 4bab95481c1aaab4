/*
 * Adapter over WallpaperEntity rows that loads each row's url with Glide into iv_item. The caller
 * picks the layout id, so any layout with an iv_item view fits.
 */
package com.prisanex.gallery.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tukubizizaixian.cstzkx.R;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.prisanex.gallery.entitys.WallpaperEntity;

import java.util.List;

/**
 * Wallpaper images in one of the item_wallpaper layouts.
 */
public class WallpaperAdapter extends BaseRecylerAdapter<WallpaperEntity> {
    public WallpaperAdapter(Context context, List<WallpaperEntity> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(MyViewHolder holder, WallpaperEntity item, int position) {
        // Glide.with(context) ties the request to that context's lifecycle. into() cancels any
        // earlier load on a recycled view, so a reused item never shows a stale image.
        Glide.with(context).load(item.getUrl()).into((ImageView) holder.getView(R.id.iv_item));
    }
}
