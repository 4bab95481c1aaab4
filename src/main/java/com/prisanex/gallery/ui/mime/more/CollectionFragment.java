/*
 * Lists the wallpapers marked as collected for one kind, which is passed in as the fragment
 * argument "kind". initView picks the grid shape and item layout from kind. onResume reloads the
 * list from the database each time, so changes to collected flags made elsewhere appear when the
 * fragment comes back to the front. An empty result shows the warning text instead of an empty
 * grid.
 */
package com.prisanex.gallery.ui.mime.more;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.tukubizizaixian.cstzkx.R;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.widget.view.GridSpacesItemDecoration;
import com.prisanex.gallery.dao.DatabaseManager;
import com.prisanex.gallery.databinding.FraWallpaperBinding;
import com.prisanex.gallery.entitys.WallpaperEntity;
import com.prisanex.gallery.ui.adapter.WallpaperAdapter;
import com.prisanex.gallery.ui.mime.wallpaperDetails.WallpaperDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏列表
 */
public class CollectionFragment extends BaseFragment<FraWallpaperBinding, BasePresenter> {
    private String kind;

    /**
     * Keeps kind in the arguments Bundle rather than only in a field, so it survives the system
     * recreating the fragment.
     */
    public static CollectionFragment newInstance(String kind) {
        CollectionFragment fragment = new CollectionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("kind", kind);
        fragment.setArguments(bundle);
        return fragment;
    }

    private WallpaperAdapter adapter;
    private List<WallpaperEntity> listAda;

    @Override
    public int onSetLayoutId() {
        // getArguments() is non-null only for instances built through newInstance, which is why
        // this fragment must be created that way.
        kind = getArguments().getString("kind");
        return R.layout.fra_wallpaper;
    }

    @Override
    public void initView() {
        listAda = new ArrayList<>();
        // One kind string gets a two-column grid with item_wallpaper_03. Every other kind gets
        // three columns with item_wallpaper_04, the same pairing MoreClassActivity uses.
        if ("头像壁纸".equals(kind)) {
            adapter = new WallpaperAdapter(mContext, listAda, R.layout.item_wallpaper_03);
            binding.recycler.setLayoutManager(new GridLayoutManager(mContext, 2));
            binding.recycler.addItemDecoration(new GridSpacesItemDecoration(2, SizeUtils.dp2px(8), false));
        } else {
            adapter = new WallpaperAdapter(mContext, listAda, R.layout.item_wallpaper_04);
            binding.recycler.setLayoutManager(new GridLayoutManager(mContext, 3));
            binding.recycler.addItemDecoration(new GridSpacesItemDecoration(3, SizeUtils.dp2px(8), false));
        }
        binding.recycler.setAdapter(adapter);
    }

    @Override
    public void bindEvent() {
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener<WallpaperEntity>() {
            @Override
            public void onItemClick(View v, int position, WallpaperEntity bean) {
                WallpaperDetailsActivity.start(mContext, bean);
            }
        });
    }

    @Override
    public void onClickCallback(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Clearing first keeps repeated resumes from stacking duplicate rows.
        listAda.clear();
        if ("头像壁纸".equals(kind)) {
            listAda.addAll(DatabaseManager.getInstance(mContext).getWallpaperDao().getByKindAndCollect("头像壁纸", true));
        } else {
            listAda.addAll(DatabaseManager.getInstance(mContext).getWallpaperDao().getByKindAndCollect("最新静态壁纸", true));
            listAda.addAll(DatabaseManager.getInstance(mContext).getWallpaperDao().getByKindAndCollect("type", true));
        }
        adapter.addAllAndClear(listAda);

        // The warning view shows only when every query above returned nothing.
        binding.tvWarn.setVisibility(listAda.size() == 0 ? View.VISIBLE : View.GONE);
    }
}
