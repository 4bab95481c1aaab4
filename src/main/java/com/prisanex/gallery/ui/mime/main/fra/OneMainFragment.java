/*
 * Shows the home wallpaper page for one fixed kind: a horizontal strip of up to 20 wallpapers and
 * eight fixed image slots, all read from the local wallpaper table. On first view, initView counts
 * that kind in the table. If rows exist it renders them at once; otherwise it asks the presenter
 * to download them, and getWallpaperSuccess stores the result before rendering. Taps on the strip,
 * the slots or the headings open detail or listing pages for the same kind.
 */
package com.prisanex.gallery.ui.mime.main.fra;

import android.app.Activity;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.tukubizizaixian.cstzkx.R;
import com.viterbi.basecore.CoreManager;
import com.viterbi.basecore.PageType;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.prisanex.gallery.dao.DatabaseManager;
import com.prisanex.gallery.databinding.FraMainOneBinding;
import com.prisanex.gallery.entitys.WallpaperEntity;
import com.prisanex.gallery.ui.adapter.WallpaperAdapter;
import com.prisanex.gallery.ui.mime.main.MainPresenter;
import com.prisanex.gallery.ui.mime.main.MainPresenterImpl;
import com.prisanex.gallery.ui.mime.main.MainView;
import com.prisanex.gallery.ui.mime.more.MoreAllActivity;
import com.prisanex.gallery.ui.mime.more.MoreClassActivity;
import com.prisanex.gallery.ui.mime.more.PopularAvatarActivity;
import com.prisanex.gallery.ui.mime.wallpaperDetails.WallpaperDetailsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OneMainFragment extends BaseFragment<FraMainOneBinding, MainPresenter> implements MainView {
    public static OneMainFragment newInstance() {
        return new OneMainFragment();
    }
    /**
     * Created in initView. bindEvent sets its item listener on it, so initView must have run
     * first.
     */
    private WallpaperAdapter adapter;
    /**
     * This is the backing list handed to the adapter when it is built. showImg appends to it and
     * never clears it.
     */
    private List<WallpaperEntity> adaList;
    /**
     * Holds the first eight rows behind the image slots. It stays null until showImg runs, and the
     * click guard checks for that.
     */
    private List<WallpaperEntity> imgList;
    /**
     * Registered in a field initializer, so it exists before the fragment is started, as the
     * Activity Result API requires.
     */
    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        result.getData();
                    }
                }
            });
    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener<WallpaperEntity>() {
            @Override
            public void onItemClick(View itemView, int position, WallpaperEntity item) {
                WallpaperDetailsActivity.start(mContext, item);
            }
        });
    }
    @Override
    public void getWallpaperSuccess(List<WallpaperEntity> list) {
        //先存着数据库
        if (list != null) {
            // A null list skips both the insert and the render. Otherwise the rows are written
            // first, so that showImg, which reads only from the table, can see them.
            DatabaseManager.getInstance(mContext)
                    .getWallpaperDao()
                    .insertAll(list);
            showImg();
        }
    }
    @Override
    public void queryJsonSuccess(List<WallpaperEntity> list) {
    }
    @Override
    public void hideLoading() {
        // The presenter calls this when a load ends; it only dismisses the base class dialog.
        hideLoadingDialog();
    }
    @Override
    public void initView() {
        adaList = new ArrayList<>();
        // Sets up a horizontal strip, with 16 passed to the padding decoration between items.
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        binding.recycler01.setLayoutManager(manager);
        binding.recycler01.addItemDecoration(new ItemDecorationPading(16));
        adapter = new WallpaperAdapter(mContext, adaList, R.layout.item_wallpaper);
        binding.recycler01.setAdapter(adapter);
        // The presenter must exist before the else branch below calls loadWallpapers on it.
        createPresenter(new MainPresenterImpl(this));
        // Checks the cache first: a count of 12 renders straight from the table, while 0 starts a
        // network load whose result arrives in getWallpaperSuccess.
        long count = DatabaseManager.getInstance(mContext).getWallpaperDao().getCountByKind("最新静态壁纸");
        if (count > 0) {
            showImg();
        } else {
            presenter.loadWallpapers();
        }
        // Hands container5 to CoreManager to fill. This runs whether the data came from the table
        // or is still loading.
        CoreManager.getInstance().showInContainer(getActivity(),binding.container5);
    }
    /**
     * Fills the list from up to 20 rows, then iv02 to iv09 from the first eight rows. With fewer
     * than eight rows, get() throws after the list is filled, the catch only prints the trace, and
     * the slots with no row stay empty.
     */
    private void showImg() {
        try {
            imgList = DatabaseManager.getInstance(mContext)
                    .getWallpaperDao()
                    .getByKindLimit("最新静态壁纸", 8);
            // adaList is never cleared here, so a second call, such as the one after a download,
            // appends the query result to the rows it already holds.
            adaList.addAll(DatabaseManager.getInstance(mContext)
                    .getWallpaperDao()
                    .getByKindLimit("最新静态壁纸", 20));
            adapter.addAllAndClear(adaList);
            Glide.with(mContext).load(imgList.get(0).getUrl()).into(binding.iv02);
            Glide.with(mContext).load(imgList.get(1).getUrl()).into(binding.iv03);
            Glide.with(mContext).load(imgList.get(2).getUrl()).into(binding.iv04);
            Glide.with(mContext).load(imgList.get(3).getUrl()).into(binding.iv05);
            Glide.with(mContext).load(imgList.get(4).getUrl()).into(binding.iv06);
            Glide.with(mContext).load(imgList.get(5).getUrl()).into(binding.iv07);
            Glide.with(mContext).load(imgList.get(6).getUrl()).into(binding.iv08);
            Glide.with(mContext).load(imgList.get(7).getUrl()).into(binding.iv09);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_one;
    }
    @Override
    public void onClickCallback(View v) {
        // Maps the clicked id to a slot index from 0 to 7, or to -1 for any other view. With
        // imgList holding five rows, tapping iv_07 gives slot 5 and returns at the guard, while
        // tv_01 gives -1 and falls through to the switch.
        int slot = Arrays.asList(R.id.iv_02, R.id.iv_03, R.id.iv_04, R.id.iv_05, R.id.iv_06, R.id.iv_07, R.id.iv_08, R.id.iv_09).indexOf(v.getId());
        if (slot >= 0 && (imgList == null || slot >= imgList.size())) return;
        switch (v.getId()) {
            case R.id.tv_01:
                skipAct(PopularAvatarActivity.class);
                break;
            case R.id.tv_02:
                // Each heading opens the listing for the same kind under a different title.
                // tv_more_01 shares its title with tv_05 and iv_01 below.
                MoreClassActivity.start(mContext, "最新静态壁纸", "最近更新");
                break;
            case R.id.tv_more_01:
                MoreClassActivity.start(mContext, "最新静态壁纸", "新图榜");
                break;
            case R.id.tv_03:
                MoreClassActivity.start(mContext, "最新静态壁纸", "综合推荐系列");
                break;
            case R.id.tv_more_02:
                MoreClassActivity.start(mContext, "最新静态壁纸", "热图榜");
                break;
            case R.id.tv_more_03:
                MoreClassActivity.start(mContext, "最新静态壁纸", "热推榜");
                break;
            case R.id.tv_04:
                MoreAllActivity.start(mContext, "最新静态壁纸");
                break;
            // The eight slots map in order to imgList indexes 0 to 7, the same order showImg loads
            // them. imgList is set only by showImg; a slot with no row there returns above.
            case R.id.iv_02:
                WallpaperDetailsActivity.start(mContext, imgList.get(0));
                break;
            case R.id.iv_03:
                WallpaperDetailsActivity.start(mContext, imgList.get(1));
                break;
            case R.id.iv_04:
                WallpaperDetailsActivity.start(mContext, imgList.get(2));
                break;
            case R.id.iv_05:
                WallpaperDetailsActivity.start(mContext, imgList.get(3));
                break;
            case R.id.iv_06:
                WallpaperDetailsActivity.start(mContext, imgList.get(4));
                break;
            case R.id.iv_07:
                WallpaperDetailsActivity.start(mContext, imgList.get(5));
                break;
            case R.id.iv_08:
                WallpaperDetailsActivity.start(mContext, imgList.get(6));
                break;
            case R.id.iv_09:
                WallpaperDetailsActivity.start(mContext, imgList.get(7));
                break;
            case R.id.tv_05:
            case R.id.iv_01:
                MoreClassActivity.start(mContext, "最新静态壁纸", "新图榜");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this page to CoreManager on each resume.
        CoreManager.getInstance().onPageResume(getActivity(), PageType.PAGE_ONE);
    }
}
