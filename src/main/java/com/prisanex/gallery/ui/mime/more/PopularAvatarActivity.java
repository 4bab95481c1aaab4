/*
 * Shows one wallpaper of a single kind as a header image and every wallpaper of that kind in a
 * two-column grid, both read from the local wallpaper database in initView. Tapping a grid item
 * opens MoreClassActivity for that item's kind and class. Tapping the header opens it for the
 * header row's kind with a fixed class label. bindEvent relies on initView having already built
 * the adapter it attaches the click handler to.
 */
package com.prisanex.gallery.ui.mime.more;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.tukubizizaixian.cstzkx.R;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.widget.view.GridSpacesItemDecoration;
import com.prisanex.gallery.dao.DatabaseManager;
import com.prisanex.gallery.databinding.ActivityPopularAvatarBinding;
import com.prisanex.gallery.entitys.WallpaperEntity;
import com.prisanex.gallery.ui.adapter.WallpaperAdapter02;

import java.util.List;

public class PopularAvatarActivity extends WrapperBaseActivity<ActivityPopularAvatarBinding, BasePresenter> {
    private WallpaperAdapter02 adapter;
    /**
     * Holds at most one row, since the query limit is 1, and is empty when no wallpaper has this
     * kind.
     */
    private List<WallpaperEntity> list;
    /**
     * Every row of the same kind, handed to the adapter as its data.
     */
    private List<WallpaperEntity> listAda;

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener<WallpaperEntity>() {
            @Override
            public void onItemClick(View view, int position, WallpaperEntity item) {
                MoreClassActivity.start(mContext, item.getKind(), item.getClasses());
            }
        });
    }

    @Override
    public void initView() {
        initToolBar("热门头像");
        // list feeds only the header image and its click, which read index 0 only when it holds
        // a row.
        list = DatabaseManager.getInstance(mContext).getWallpaperDao().getByKindLimit("头像壁纸", 1);
        listAda = DatabaseManager.getInstance(mContext).getWallpaperDao().queryAllByKind("头像壁纸");
        adapter = new WallpaperAdapter02(mContext, listAda, R.layout.item_wallpaper_02);
        binding.recycler.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Uses a span of 2 to match the layout manager's column count, with 8 dp converted to
        // pixels as the gap.
        binding.recycler.addItemDecoration(new GridSpacesItemDecoration(2, SizeUtils.dp2px(8), false));
        binding.recycler.setAdapter(adapter);
        if (!list.isEmpty()) Glide.with(mContext).load(list.get(0).getUrl()).into(binding.iv01);
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.iv_01 && !list.isEmpty())
            MoreClassActivity.start(mContext, list.get(0).getKind(), "最近更新");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_popular_avatar);
    }
}
