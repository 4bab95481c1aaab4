/*
 * Lists the wallpapers that match a given kind and class in a three-column grid, and opens the
 * detail screen for a tapped item. newInstance stores kind and classes as arguments, and
 * onSetLayoutId reads them back into fields. initView then uses them to query the local database
 * and build the adapter, and bindEvent attaches its click handler to that adapter.
 */
package com.prisanex.gallery.ui.mime.more;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.tukubizizaixian.cstzkx.R;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.widget.view.GridSpacesItemDecoration;
import com.prisanex.gallery.dao.DatabaseManager;
import com.prisanex.gallery.databinding.FraWallpaperBinding;
import com.prisanex.gallery.entitys.WallpaperEntity;
import com.prisanex.gallery.ui.adapter.WallpaperAdapter;
import com.prisanex.gallery.ui.mime.wallpaperDetails.WallpaperDetailsActivity;

import java.util.List;

public class WallpaperFragment extends BaseFragment<FraWallpaperBinding, BasePresenter> {
    private String kind, classes;
    private List<WallpaperEntity> listAda;
    private WallpaperAdapter adapter;

    @Override
    public int onSetLayoutId() {
        // The fragment must be created through newInstance: without arguments, getArguments()
        // returns null and this line throws.
        kind = getArguments().getString("kind");
        classes = getArguments().getString("classes");
        return R.layout.fra_wallpaper;
    }

    @Override
    public void bindEvent() {
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener<WallpaperEntity>() {
            @Override
            public void onItemClick(View view, int position, WallpaperEntity item) {
                WallpaperDetailsActivity.start(mContext, item);
            }
        });
    }

    @Override
    public void initView() {
        // Returns the rows whose kind and classes both match the strings read in onSetLayoutId; an
        // empty result leaves an empty grid.
        listAda = DatabaseManager.getInstance(mContext).getWallpaperDao().getByKindAndClasses(kind, classes);
        adapter = new WallpaperAdapter(mContext, listAda, R.layout.item_wallpaper_04);
        binding.recycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Keeps the span of 3 equal to the layout manager's column count.
        binding.recycler.addItemDecoration(new GridSpacesItemDecoration(3, SizeUtils.dp2px(8), false));
        binding.recycler.setAdapter(adapter);
    }

    @Override
    public void onClickCallback(View v) {

    }

    public static WallpaperFragment newInstance(String kind, String classes) {
        WallpaperFragment fragment = new WallpaperFragment();
        Bundle bundle = new Bundle();
        bundle.putString("kind", kind);
        bundle.putString("classes", classes);
        fragment.setArguments(bundle);
        return fragment;
    }
}
