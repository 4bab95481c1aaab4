/*
 * Shows the images whose paths arrive in the "pathList" argument as one strip, lets the user
 * replace any of them, and saves the strip as a single image. A tap on an item opens a
 * ReplacePopup; its click requests storage permission and opens a one-image picker, and the pick
 * overwrites the path at that position. setOrientation switches the list between vertical and
 * horizontal and records the choice in isV, which save reads: vertical captures the scroll
 * container, while horizontal renders every adapter item off screen and joins them. The saved path
 * goes to the host activity as the "image" result.
 */
package com.prisanex.gallery.ui.mime.bitmap;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ImageUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.tukubizizaixian.cstzkx.R;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.popup.base.BasePopup;
import com.viterbi.common.utils.LogUtil;
import com.viterbi.common.utils.PermissionUtil;
import com.viterbi.common.utils.ToastUtil;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;
import com.prisanex.gallery.popup.ReplacePopup;
import com.prisanex.gallery.databinding.VbpFraLongBitmapBinding;
import com.prisanex.gallery.ui.adapter.LongBitmapAdapter;
import com.prisanex.gallery.utils.GlideEngine2;
import com.prisanex.gallery.utils.VTBStringUtils;

import java.io.File;
import java.util.ArrayList;

public class LongBitmapFragment extends BaseFragment<VbpFraLongBitmapBinding, BasePresenter> implements BaseRecylerAdapter.OnItemClickListener {
    /**
     * Created in initView; bindEvent and setOrientation dereference it, so they need initView to
     * have run first.
     */
    private LongBitmapAdapter adapter;

    /**
     * The same list object is handed to the adapter and edited in place on replacement. It stays
     * null when there are no arguments or no "pathList" key.
     */
    private ArrayList<String> pathList;
    /**
     * True means vertical. It starts true to match the vertical manager set in initView and
     * decides which capture save uses.
     */
    private boolean isV = true;

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        adapter.setOnItemClickLitener(this);
    }

    @Override
    public void initView() {
        pop = new ReplacePopup(mContext);
        if (getArguments() != null) {
            pathList = getArguments().getStringArrayList("pathList");

        }
        LinearLayoutManager linearLayoutManagerVertical = new LinearLayoutManager(mContext);
        linearLayoutManagerVertical.setOrientation(RecyclerView.VERTICAL);
        binding.recycler.setLayoutManager(linearLayoutManagerVertical);

        adapter = new LongBitmapAdapter(mContext,pathList, R.layout.vbp_item_read);
        binding.recycler.setAdapter(adapter);

    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.tv_ok) {
        }
    }

    private ReplacePopup pop;

    /**
     * The position is the one tapped when the popup opened; the popup's data argument is not used.
     */
    @Override
    public void onItemClick(View view, int position, Object item) {
        pop.showReplacePopup(view, new BasePopup.OnPopupClickListener() {
            @Override
            public void onClick(Object data) {
                start(1, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Only the first picked image is used, since start asks for at most one.
                        String selectImg = VTBStringUtils.getPictureSelectorPath(mContext, result.get(0));
                        // Removing and then inserting at the same index keeps the size and the
                        // order of the others; for example, replacing index 1 of [a, b, c] with x
                        // gives [a, x, c].
                        pathList.remove(position);
                        pathList.add(position, selectImg);
                        adapter.addAllAndClear(pathList);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
    }

    /**
     * Storage permission is requested first. Only on agreement does the picker open, with
     * num and mSelectListener; a refusal does nothing.
     */
    private void start(int num, OnResultCallbackListener<LocalMedia> mSelectListener) {
        PermissionUtil.requestForFragment(LongBitmapFragment.this, true, true, "", "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext),new PermissionUtil.OnPermissionResult() {
            @Override
            public void onResult(boolean isAgree) {
                if (isAgree) {
                    PictureSelector.create(mContext)
                            .openGallery(SelectMimeType.ofImage())
                            .setMaxSelectNum(num)
                            .isDisplayCamera(false)
                            .setImageEngine(GlideEngine2.createGlideEngine())
                            .forResult(mSelectListener);
                }

            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * A fresh LinearLayoutManager is installed each time and the same adapter is set again, so the
     * items are laid out anew in the chosen direction.
     */
    public void setOrientation(boolean orientation) {
        isV = orientation;
        if (orientation) {
            binding.recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        } else {
            binding.recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        }
        binding.recycler.setAdapter(adapter);
    }

    /**
     * The output height is the sum of the children's current heights and the width is the scroll
     * view's width; for example, one child 3000 px tall in a 1080 px view gives 1080 x 3000. Each
     * child gets a white background first, and that background stays after the capture. RGB_565
     * has no alpha, so the result is opaque. A total height of 0 makes createBitmap throw.
     */
    public static Bitmap scrollViewScreenShot(NestedScrollView scrollView) {
        int h = 0;
        Bitmap bitmap = null;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundColor(
                    Color.parseColor("#ffffff"));
        }

        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * Nothing is captured until the user confirms. Either bitmap is written as JPEG by
     * ImageUtils.save2Album, and the host activity, not this fragment, receives the result and is
     * finished.
     */
    public void save() {
        DialogUtil.showConfirmDialog(mContext, "", "点击确定开始保存", new ConfirmDialog.OnConfirmListener() {
            @Override
            public void confirm() {

                Bitmap bitmap = null;
                if (isV) {
                    bitmap = scrollViewScreenShot(binding.scroll);//竖向
                } else {
                    bitmap = shotRecyclerView(binding.recycler,false);//横向
                }
                File file = ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG);
                ToastUtil.show("图片已保存至相册");
                Intent intent = new Intent();
                intent.putExtra("image", file.getPath());
                requireActivity().setResult(Activity.RESULT_OK, intent);
                requireActivity().finish();
            }

            @Override
            public void cancel() {

            }
        });


    }

    /**
     * Renders every adapter position, whether or not it is on screen. Each position gets a new
     * view holder, is bound, measured at the list's exact width with unbounded height, laid out
     * and drawn into its drawing cache. The pieces are then drawn in position order onto one
     * bitmap, below one another if isVertical and side by side otherwise. With no adapter the
     * method returns null.
     */
    public Bitmap shotRecyclerView(RecyclerView view, boolean isVertical) {
        RecyclerView.Adapter adapter = view.getAdapter();
        Bitmap bigBitmap = null;
        if (adapter != null) {
            int size = adapter.getItemCount();
            LogUtil.log("--------------------", "size" + size);
            int height = 0;
            int width1 = 0;

            Paint paint = new Paint();
            int iHeight = 0;

            // Use 1/8th of the available memory for this memory cache.

            final int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;

            // LruCache counts entries unless sizeOf is overridden, so cacheSize caps the number of
            // pieces, not bytes; a 256 MB heap limit gives 262144 / 8 = 32768 entries. Keys are
            // positions as strings.
            LruCache<String, Bitmap> bitmapCache = new LruCache<>(cacheSize);
            for (int i = 0; i < size; i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                //创建绘图缓存
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY)
                        , View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // Every item is measured to the list's full width, so in the horizontal case the
                // total width is the item count times the list width; for example, three items in
                // a 1080 px list give 3240 px.
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap drawingCache = holder.itemView.getDrawingCache();
                // A null cache leaves the item out of the drawing, but its measured size still
                // counts toward the total.
                if (drawingCache != null) {
                    bitmapCache.put(String.valueOf(i), drawingCache);
                }
                iHeight += holder.itemView.getMeasuredHeight();
                width1 += holder.itemView.getMeasuredWidth();
                LogUtil.log("---------------------", holder.itemView.getMeasuredHeight() + "====" + holder.itemView.getMeasuredWidth());

            }

            // 创建对应大小的bitmap
            if (isVertical) {//垂直拼接
                // The other dimension comes from the list itself: its measured width when vertical
                // and its measured height when horizontal.
                bigBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), iHeight,
                        Bitmap.Config.ARGB_8888);
            } else {//水平拼接
                bigBitmap = Bitmap.createBitmap(width1, view.getMeasuredHeight(),
                        Bitmap.Config.ARGB_8888);
            }
            Canvas bigCanvas = new Canvas(bigBitmap);
            Drawable lBackground = view.getBackground();
            // Only a plain colour background is painted under the pieces; with any other
            // background the ARGB_8888 canvas stays transparent where no piece is drawn.
            if (lBackground instanceof ColorDrawable) {
                ColorDrawable lColorDrawable = (ColorDrawable) lBackground;
                int lColor = lColorDrawable.getColor();
                bigCanvas.drawColor(lColor);
            }
            if (isVertical) {//垂直拼接
                for (int i = 0; i < size; i++) {
                    Bitmap bitmap = bitmapCache.get(String.valueOf(i));
                    // height is the running offset: y here and x in the horizontal branch. Each
                    // piece is recycled once drawn, so the item drawing caches cannot be reused
                    // afterwards. An item with no cache is left out.
                    if (bitmap == null) continue;
                    bigCanvas.drawBitmap(bitmap, 0f, height, paint);
                    height += bitmap.getHeight();
                    bitmap.recycle();
                }
            } else {//水平拼接
                for (int i = 0; i < size; i++) {
                    Bitmap bitmap = bitmapCache.get(String.valueOf(i));
                    if (bitmap == null) continue;
                    bigCanvas.drawBitmap(bitmap, height, 0f, paint);
                    height += bitmap.getWidth();
                    bitmap.recycle();
                }

            }
        }
        return bigBitmap;
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.vbp_fra_long_bitmap;
    }
}
