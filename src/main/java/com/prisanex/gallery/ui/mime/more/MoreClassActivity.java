/*
 * Lists wallpapers for one kind and class in a grid; both values arrive as intent extras set by
 * start. initView chooses the data source. For the four ranking titles it takes up to 100 rows of
 * the kind; otherwise it takes only rows matching the class. It then sizes the grid by kind and
 * binds the adapter, and bindEvent opens the detail screen for a tapped item.
 */
package com.prisanex.gallery.ui.mime.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.tukubizizaixian.cstzkx.R;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.widget.view.GridSpacesItemDecoration;
import com.prisanex.gallery.dao.DatabaseManager;
import com.prisanex.gallery.databinding.ActivityMoreClassBinding;
import com.prisanex.gallery.entitys.WallpaperEntity;
import com.prisanex.gallery.ui.adapter.WallpaperAdapter;
import com.prisanex.gallery.ui.mime.wallpaperDetails.WallpaperDetailsActivity;

import java.util.List;

public class MoreClassActivity extends WrapperBaseActivity<ActivityMoreClassBinding, BasePresenter> {
    private WallpaperAdapter adapter;
    private List<WallpaperEntity> listAda;

    private String classes;
    private String kind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_more_class);
    }

    @Override
    public void initView() {
        kind = getIntent().getStringExtra("kind");
        classes = getIntent().getStringExtra("classes");
        // One class title is shown under a different toolbar label; any other class title is used
        // as given.
        initToolBar("综合推荐系列".equals(classes) ? "3D壁纸" : classes);

        // Ranking lists show the latest entries of the kind instead of a single class
        if ("最近更新".equals(classes) || "新图榜".equals(classes) || "热图榜".equals(classes) || "热推榜".equals(classes)) {
            // The query result becomes the adapter's list directly, so the data is read once in
            // initView and is not reloaded when the activity resumes.
            listAda = DatabaseManager.getInstance(mContext).getWallpaperDao().getByKindLimit(kind, 100);
        } else {
            listAda = DatabaseManager.getInstance(mContext).getWallpaperDao().getByKindAndClasses(kind, classes);
        }

        // Same layout rule as CollectionFragment: the one kind gets two columns, and all others
        // get three.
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

        CoreManager.getInstance().show(this);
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

    /**
     * Both extras are read back in initView. TwoMainFragment, for example, passes "type" as the
     * kind and a tile title as classes.
     */
    public static void start(Context context, String kind, String classes) {
        Intent intent = new Intent(context, MoreClassActivity.class);
        intent.putExtra("kind", kind);
        intent.putExtra("classes", classes);
        context.startActivity(intent);
    }
}
