/*
 * Shows a three-column grid of up to 30 stored wallpapers and three buttons that pick local images
 * and pass them to a collage, drawing board or beauty editor. Each button goes through start,
 * which asks for storage permission before opening the picker. Each picker callback then launches
 * its editor through the shared launcher. The grid is filled in onResume rather than initView, and
 * the launcher only logs the saved path that an editor returns.
 */
package com.prisanex.gallery.ui.mime.main.fra;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.tukubizizaixian.cstzkx.R;
import com.viterbi.basecore.CoreManager;
import com.viterbi.basecore.PageType;
import com.viterbi.board.ui.BoardActivity;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.util.LogUtil;
import com.viterbi.common.util.PermissionHelper;
import com.viterbi.common.widget.view.GridSpacesItemDecoration;
import com.prisanex.gallery.dao.DatabaseManager;
import com.prisanex.gallery.databinding.FraMainThreeBinding;
import com.prisanex.gallery.entitys.WallpaperEntity;
import com.prisanex.gallery.ui.adapter.WallpaperAdapter;
import com.prisanex.gallery.ui.mime.bitmap.ImageBeautyActivity;
import com.prisanex.gallery.ui.mime.bitmap.LayoutJigsawActivity;
import com.prisanex.gallery.ui.mime.more.MoreClassActivity;
import com.prisanex.gallery.ui.mime.wallpaperDetails.WallpaperDetailsActivity;
import com.prisanex.gallery.utils.GlideEngine2;
import com.prisanex.gallery.utils.VTBStringUtils;

import java.util.ArrayList;
import java.util.List;

public class ThreeMainFragment extends BaseFragment<FraMainThreeBinding, BasePresenter> {
    public static ThreeMainFragment newInstance() {
        return new ThreeMainFragment();
    }
    private WallpaperAdapter adapter;
    /**
     * This is the backing list given to the adapter. showImg clears and refills it, and onResume
     * treats an empty list as not yet loaded.
     */
    private List<WallpaperEntity> listAda;
    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        // The adapter is created in initView, so initView must run before bindEvent.
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener<WallpaperEntity>() {
            @Override
            public void onItemClick(View itemView, int position, WallpaperEntity item) {
                WallpaperDetailsActivity.start(mContext, item);
            }
        });
    }
    @Override
    public void initView() {
        listAda = new ArrayList<>();
        adapter = new WallpaperAdapter(mContext, listAda, R.layout.item_wallpaper_04);
        binding.recycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Builds a three-column grid with 8 dp, converted to pixels, as the spacing; the 3 matches
        // the span count of the layout manager.
        binding.recycler.addItemDecoration(new GridSpacesItemDecoration(3, SizeUtils.dp2px(8), false));
        binding.recycler.setAdapter(adapter);
    }
    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_three;
    }
    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.tv_01:
                // Collage: the picker allows up to nine images, and each one is converted to a
                // file path before the count is checked.
                start(9, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        ArrayList<String> pathList = new ArrayList<>();
                        for (int i = 0; i < result.size(); i++) {
                            pathList.add(VTBStringUtils.getPictureSelectorPath(mContext, result.get(i)));
                        }
                        // A collage needs at least two paths. Picking one image gives size 1,
                        // shows the toast and launches nothing.
                        if (pathList.size() <= 1) {
                            ToastUtils.showShort("最少选择两张图片");
                            return;
                        }
                        Intent i = new Intent(mContext, LayoutJigsawActivity.class);
                        i.putStringArrayListExtra("pathList", pathList);
                        launcher.launch(i);
                    }
                    @Override
                    public void onCancel() {
                    }
                });
                break;
            case R.id.tv_02:
                // The drawing board takes a single image; with maxNum 1, only the item at index 0
                // is read.
                start(1, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        String path = VTBStringUtils.getPictureSelectorPath(mContext, result.get(0));
                        Intent intent = new Intent(mContext, BoardActivity.class);
                        intent.putExtra("extra_image_path", path);
                        launcher.launch(intent);
                    }
                    @Override
                    public void onCancel() {
                    }
                });
                break;
            case R.id.tv_03:
                start(1, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        String path = VTBStringUtils.getPictureSelectorPath(mContext, result.get(0));
                        Intent i = new Intent(mContext, ImageBeautyActivity.class);
                        // The beauty editor reads its path under a different extra key than the
                        // board above.
                        i.putExtra("INTENT_KEY_IMG_PATH", path);
                        launcher.launch(i);
                    }
                    @Override
                    public void onCancel() {
                    }
                });
                break;
            case R.id.tv_more_02:
                // Passes the literal kind "type", which is the same kind showImg queries, so the
                // listing matches the grid.
                MoreClassActivity.start(mContext, "type", "热图榜");
                break;
        }
    }
    private void showImg() {
        // Clearing first keeps repeated calls from stacking rows. The query returns at most 30
        // rows of kind "type".
        listAda.clear();
        listAda.addAll(DatabaseManager.getInstance(mContext)
                .getWallpaperDao()
                .getByKindLimit("type", 30));
        adapter.addAllAndClear(listAda);
    }

    /**
     * Registered in a field initializer, so it exists before the fragment is started, as the
     * Activity Result API requires. All three editors report back through it.
     */
    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only an OK result with a non-null intent and a non-empty "image" extra is
                    // logged; any other result is ignored.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        if (result.getData() != null) {
                            String path = result.getData().getStringExtra("image");
                            if (!StringUtils.isEmpty(path)) {
                                LogUtil.print("----------------------", "存储路径" + path);
                            }
                        }
                    }
                }
            });

    /**
     * Requests storage read and write first. The picker opens only when access is granted, and a
     * denial does nothing. maxNum reaches the picker through setMaxSelectNum.
     */
    private void start(int maxNum, OnResultCallbackListener<LocalMedia> listener) {
        // If access is denied, neither callback of listener runs, so each caller's onResult runs
        // only after a pick.
        PermissionHelper.request(ThreeMainFragment.this,
                true, true, "",
                "当前功能需要使用存储权限,点击确定获取", true,
                VTBStringUtils.getPersmissionsPrompt(mContext),
                new PermissionHelper.Callback() {
                    @Override
                    public void onResult(boolean granted) {
                        if (granted) {
                            // Opens an image-only picker with no camera entry, and thumbnails load
                            // through GlideEngine2.
                            PictureSelector.create(mContext)
                                    .openGallery(SelectMimeType.ofImage())
                                    .setMaxSelectNum(maxNum)
                                    .isDisplayCamera(false)
                                    .setImageEngine(GlideEngine2.createGlideEngine())
                                    .forResult(listener);
                        }
                    }
                },
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only while the list is empty. The first resume fills it, and if the query returned
        // no rows, each later resume queries again.
        if (listAda.size() == 0) {
            showImg();
        }
        // Reports the page on every resume, whether or not the grid was loaded.
        CoreManager.getInstance().onPageResume(getActivity(), PageType.PAGE_THREE);
    }
}
