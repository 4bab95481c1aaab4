/*
 * Shows wallpapers stored under the kind "type" in a three-column grid, and sends taps on them to
 * the detail screen and taps on category views to MoreClassActivity. initView builds the adapter
 * and grid, creates the presenter, then checks the local database. If rows of that kind exist,
 * they are shown at once. Otherwise the presenter loads remote data, which returns through
 * queryJsonSuccess, is tagged with the kind, stored, and then read back. Both paths fill the same
 * listAda that backs the adapter.
 */
package com.prisanex.gallery.ui.mime.main.fra;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.tukubizizaixian.cstzkx.R;
import com.viterbi.basecore.CoreKeys;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.widget.view.GridSpacesItemDecoration;
import com.prisanex.gallery.dao.DatabaseManager;
import com.prisanex.gallery.databinding.FraMainTwoBinding;
import com.prisanex.gallery.entitys.WallpaperEntity;
import com.prisanex.gallery.ui.adapter.WallpaperAdapter;
import com.prisanex.gallery.ui.mime.main.MainPresenter;
import com.prisanex.gallery.ui.mime.main.MainPresenterImpl;
import com.prisanex.gallery.ui.mime.main.MainView;
import com.prisanex.gallery.ui.mime.more.MoreClassActivity;
import com.prisanex.gallery.ui.mime.wallpaperDetails.WallpaperDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class TwoMainFragment extends BaseFragment<FraMainTwoBinding, MainPresenter> implements MainView {

    public static TwoMainFragment newInstance() {
        return new TwoMainFragment();
    }

    private WallpaperAdapter adapter;
    private List<WallpaperEntity> listAda;

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_two;
    }

    @Override
    public void initView() {
        listAda = new ArrayList<>();
        // The adapter is built over listAda, so the list has to exist first, and the two stay
        // paired for the fragment's lifetime.
        adapter = new WallpaperAdapter(mContext, listAda, R.layout.item_wallpaper_04);

        binding.recycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        binding.recycler.addItemDecoration(new GridSpacesItemDecoration(3, SizeUtils.dp2px(8), false));
        binding.recycler.setAdapter(adapter);

        // The presenter is created before the cache check because the fallback branch calls
        // presenter.loadOssUrl().
        createPresenter(new MainPresenterImpl(this));
        // Use cached data when present, otherwise load it through the presenter
        if (DatabaseManager.getInstance(mContext).getWallpaperDao().getCountByKind("type") > 0) {
            showImg();
        } else {
            presenter.loadOssUrl();
        }

        CoreManager.getInstance().showInContainer(getActivity(), binding.container);
    }

    private void showImg() {
        // Reads at most 30 rows of kind "type". This is the kind queryJsonSuccess stamps on
        // downloaded rows, so newly inserted data is found here.
        listAda.addAll(DatabaseManager.getInstance(mContext).getWallpaperDao().getByKindLimit("type", 30));
        adapter.addAllAndClear(listAda);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);

        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener<WallpaperEntity>() {
            @Override
            public void onItemClick(View v, int position, WallpaperEntity bean) {
                WallpaperDetailsActivity.start(mContext, bean);
            }
        });
    }

    @Override
    public void onClickCallback(View v) {
        // Each recognised view id maps to one fixed category title. Any other id returns early, so
        // no screen opens.
        String title;
        switch (v.getId()) {
            case R.id.tv_more_02:
                title = "热图榜";
                break;
            case R.id.iv_01:
                title = "新年";
                break;
            case R.id.iv_02:
                title = "动物";
                break;
            case R.id.iv_03:
                title = "文字";
                break;
            case R.id.iv_04:
                title = "豪车";
                break;
            case R.id.iv_05:
                title = "帅哥";
                break;
            case R.id.iv_06:
                title = "风景";
                break;
            case R.id.iv_07:
                title = "科技";
                break;
            case R.id.iv_08:
                title = "情侣";
                break;
            default:
                return;
        }

        // Every tile passes the same kind "type", and the title becomes the class filter. The
        // first case's title is one of MoreClassActivity's ranking names, for which it lists the
        // latest 100 rows of the kind instead of a single class.
        MoreClassActivity.start(mContext, "type", title);
    }

    @Override
    public void queryJsonSuccess(List<WallpaperEntity> dataList) {
        // A null or empty result leaves the grid and database untouched. Each entity is tagged
        // before insertAll so that later getCountByKind and getByKindLimit calls for "type" find
        // it. showImg then reads the rows back from the database rather than using dataList
        // directly.
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setKind("type");
            }

            DatabaseManager.getInstance(mContext).getWallpaperDao().insertAll(dataList);
            showImg();
        }
    }

    @Override
    public void getWallpaperSuccess(List<WallpaperEntity> dataList) {

    }

    @Override
    public void hideLoading() {
        // Called back through MainView when the presenter's work ends, and closes the base class's
        // loading dialog.
        hideLoadingDialog();
    }

    @Override
    public void onResume() {
        // Runs each time the fragment resumes, so showForKey with TWO_MAIN is repeated on every
        // return to this page.
        super.onResume();

        CoreManager.getInstance().showForKey(getActivity(), CoreKeys.TWO_MAIN);
    }
}
