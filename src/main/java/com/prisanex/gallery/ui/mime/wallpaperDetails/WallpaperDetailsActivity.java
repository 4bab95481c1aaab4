/*
 * Shows one wallpaper full screen and lets the user mark it as a favourite, share it, save it, or
 * set it as the home or lock screen wallpaper. The entity arrives serialized in the intent.
 * initView refreshes its favourite flag from the database, draws it with Glide and asks the
 * presenter to download the same URL, whose bytes come back through getBitmapSuccess into bitmap.
 * The save and wallpaper actions work from that bitmap and report a download failure while it is
 * still null. saveFileName caches the first saved path so that sharing and saving reuse one file.
 */
package com.prisanex.gallery.ui.mime.wallpaperDetails;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.tukubizizaixian.cstzkx.R;
import com.viterbi.basecore.ActionManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.utils.BitmapUtil;
import com.viterbi.common.utils.PermissionUtil;
import com.viterbi.common.utils.ShareUtil;
import com.viterbi.common.utils.ToastUtil;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;
import com.prisanex.gallery.dao.DatabaseManager;
import com.prisanex.gallery.databinding.ActivityWallpaperDetailsBinding;
import com.prisanex.gallery.entitys.WallpaperEntity;
import com.prisanex.gallery.utils.VTBStringUtils;

import java.io.IOException;
import java.io.InputStream;

public class WallpaperDetailsActivity extends BaseActivity<ActivityWallpaperDetailsBinding, WallpaperDetailsPresenter> implements WallpaperDetailsView {
    private WallpaperEntity mWallpaper;
    /**
     * Stays null until the download finishes, and also stays null when the download failed or the
     * bytes could not be decoded.
     */
    private Bitmap bitmap;
    /**
     * Path returned by the first successful save; while it is empty, the next share or save writes
     * the file again.
     */
    private String saveFileName;

    /**
     * The entity is read back with getSerializableExtra in initView, so it travels as a
     * Serializable extra.
     */
    public static void start(Context context, WallpaperEntity wallpaper) {
        Intent starter = new Intent(context, WallpaperDetailsActivity.class);
        starter.putExtra("wallpaper", wallpaper);
        context.startActivity(starter);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void getBitmapSuccess(InputStream inputStream) {
        if (inputStream != null) {
            // BitmapFactory returns null for data it cannot decode; bitmap then stays null and
            // later actions show the download failure message.
            bitmap = BitmapFactory.decodeStream(inputStream);
        } else {
            ToastUtil.show("图片下载失败,请重新打开");
        }
    }

    @Override
    public void hideLoading() {
        // Closes the loading dialog that the presenter's loadBitmap opened.
        hideLoadingDialog();
    }

    @Override
    public void initView() {
        mWallpaper = (WallpaperEntity) getIntent().getSerializableExtra("wallpaper");
        // The favourite flag is reloaded from the stored row with the same id, in place of the one
        // carried in the intent; a null result from queryById would throw here.
        mWallpaper.setSc(DatabaseManager.getInstance(mContext).getWallpaperDao().queryById(mWallpaper.get_id()).isSc());
        // Wallpapers of any kind other than the one PopularAvatarActivity lists are cropped to
        // fill the view; that kind keeps the layout's scale type.
        if (!mWallpaper.getKind().equals("头像壁纸"))
            binding.ivDetails.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mContext).load(mWallpaper.getUrl()).into(binding.ivDetails);
        // The presenter must exist before loadBitmap is called on the next line.
        createPresenter(new WallpaperDetailsPresenterImpl(this));
        presenter.loadBitmap(mWallpaper.getUrl());
        // aa_yl_sc2 marks a favourite and aa_yl_sc a non-favourite, the same mapping the toggle
        // below uses.
        binding.ivSc.setImageResource(mWallpaper.isSc() ? R.mipmap.aa_yl_sc2 : R.mipmap.aa_yl_sc);
        ActionManager.getInstance().attach(this);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_sc:
                // Flips the flag and writes the whole entity back through the DAO, so the next
                // opening of this screen reads the new value in initView; the icon is then redrawn
                // from it.
                mWallpaper.setSc(!mWallpaper.isSc());
                DatabaseManager.getInstance(mContext).getWallpaperDao().update(mWallpaper);
                binding.ivSc.setImageResource(mWallpaper.isSc() ? R.mipmap.aa_yl_sc2 : R.mipmap.aa_yl_sc);
                break;
            case R.id.iv_share:
                PermissionUtil.requestPermission(this, true, true, "",
                        "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext),
                        new PermissionUtil.PermissionCallback() {
                            @Override
                            public void onResult(boolean isOpen) {
                                if (isOpen) {
                                    // Saves the bitmap once under a name built from the current
                                    // time in milliseconds, for example 1234567890123.jpg; later
                                    // shares and saves reuse the cached path.
                                    if (TextUtils.isEmpty(saveFileName))
                                        saveFileName = BitmapUtil.saveBitmap(mContext, bitmap, "dearxy", System.currentTimeMillis() + ".jpg", true);
                                    if (StringUtils.isEmpty(saveFileName)) {
                                        ToastUtil.show("图片保存失败");
                                    } else {
                                        // The authority string must match the app's declared
                                        // FileProvider, or the shared path cannot be resolved.
                                        ShareUtil.shareImage(mContext, "com.tukubizizaixian.cstzkx.fileProvider", saveFileName);//调用分享图片
                                    }
                                }
                            }
                        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.tv_01:
                DialogUtil.showConfirmDialog(mContext, "", "点击确定将图片设置为主屏幕壁纸", new ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void confirm() {
                        PermissionUtil.requestPermission(mContext, true, true, "",
                                "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext),
                                new PermissionUtil.PermissionCallback() {
                                    @Override
                                    public void onResult(boolean isOpen) {
                                        if (isOpen) {
                                            String message = "";
                                            // Without a bitmap there is nothing to set, so the
                                            // download failure message is shown instead.
                                            if (bitmap != null) {
                                                boolean isSuc = false;
                                                try {
                                                    WallpaperManager wallpaperManager = (WallpaperManager) mContext.getSystemService(Context.WALLPAPER_SERVICE);
                                                    wallpaperManager.setBitmap(bitmap);
                                                    isSuc = true;
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                                // isSuc becomes true only when setBitmap returns
                                                // without an IOException.
                                                message = isSuc ? "图片设置成功" : "图片设置失败";
                                            } else
                                                message = "图片下载失败,请重新打开";
                                            ToastUtil.show(message);
                                        }
                                    }
                                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            case R.id.tv_02:
                DialogUtil.showConfirmDialog(mContext, "", "点击确定将图片设置为锁屏壁纸", new ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void confirm() {
                        // Unlike the home screen path, this one asks for no storage permission and
                        // checks the bitmap before calling the manager.
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(mContext);
                        if (bitmap == null) {
                            ToastUtil.show("图片下载失败,请重新打开");
                            return;
                        }
                        try {
                            // FLAG_LOCK targets only the lock screen; the null crop hint uses the
                            // whole image, and true allows the wallpaper to be backed up.
                            wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
                            ToastUtil.show("图片设置成功");
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastUtil.show("图片设置失败");
                        }
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            case R.id.tv_down:
                PermissionUtil.requestPermission(this, true, true, "",
                        "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext),
                        new PermissionUtil.PermissionCallback() {
                            @Override
                            public void onResult(boolean isOpen) {
                                if (isOpen) {
                                    if (bitmap != null) {
                                        // This activity was attached to ActionManager in initView;
                                        // the save itself happens in the callback passed here.
                                        ActionManager.getInstance().runAction(WallpaperDetailsActivity.this, new ActionManager.ActionCallback() {
                                            @Override
                                            public void onAction() {
                                                if (TextUtils.isEmpty(saveFileName))
                                                    saveFileName = BitmapUtil.saveBitmap(mContext, bitmap, "dearxy", System.currentTimeMillis() + ".jpg", true);
                                                // An empty path means BitmapUtil could not save, and
                                                // the next attempt will try again.
                                                String message = StringUtils.isEmpty(saveFileName) ? "图片保存失败" : "图片保存成功";
                                                ToastUtil.show(message);
                                            }
                                        });
                                    } else
                                        ToastUtil.show("图片下载失败,请重新打开");
                                }
                            }
                        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_wallpaper_details);
    }
}
