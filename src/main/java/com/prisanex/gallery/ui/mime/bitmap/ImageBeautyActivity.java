/*
 * Lets the user adjust the brightness, contrast and saturation of an image whose path arrives in
 * the launch intent, preview the result and save it to the album. initView decodes the file, wraps
 * it in a PhotoEnhance with all three settings at DEFAULT_PROGRESS and selects the brightness
 * button. Each radio change records a checked index and moves the seek bar to that setting's
 * stored value. Each seek bar change renders on a background thread and replaces the shown bitmap.
 * The confirm button passes a CoreManager check, then a storage permission request and a confirm
 * dialog, before the current bitmap is written and its path is returned as the "image" result.
 */
package com.prisanex.gallery.ui.mime.bitmap;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tukubizizaixian.cstzkx.R;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.ImageSaveUtil;
import com.viterbi.common.utils.PermissionUtil;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;
import com.prisanex.gallery.databinding.VbpActivityImageBeautyBinding;
import com.prisanex.gallery.utils.VTBStringUtils;
import com.prisanex.gallery.utils.VTBTimeUtils;
import com.prisanex.gallery.widget.view.PhotoEnhance;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ImageBeautyActivity extends WrapperBaseActivity<VbpActivityImageBeautyBinding, BasePresenter> implements CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Extra key under which goImageBeautyActivity passes the image path and initView reads it
     * back.
     */
    public static final String INTENT_KEY_IMG_PATH = "INTENT_KEY_IMG_PATH";

    private String mImgPath;
    private PhotoEnhance mPhotoEnhance;
    /**
     * Starts as the decoded source image and is replaced by each rendered frame in onNext, so it
     * holds the frame last shown, which is what saveBitmap writes.
     */
    private Bitmap bitmap;
    /**
     * Starting value for all three PhotoEnhance settings and for the seek bar, so the slider and
     * the stored setting agree when the screen opens.
     */
    public final int DEFAULT_PROGRESS = 127;

    /**
     * Starts this screen from any Context, carrying the path of the image to edit.
     */
    public static void goImageBeautyActivity(Context context, String imgPath) {
        Intent intent = new Intent(context, ImageBeautyActivity.class);
        intent.putExtra(INTENT_KEY_IMG_PATH, imgPath);
        context.startActivity(intent);
    }

    @Override
    public void bindEvent() {
        setRightImageOnClickListener();
    }

    /**
     * Asks for read and write storage permission; a refusal or a cancelled dialog leaves the
     * screen unchanged. On confirm, the current bitmap goes to the album folder "dearxy" under a
     * time-based ".jpg" name, a toast is shown, and the saved path is set as the "image" extra
     * with RESULT_OK before the screen closes.
     */
    private void saveBitmap() {
        PermissionUtil.requestForActivity(this, true, true, "", String.format(getString(R.string.vbp_hint_14), getString(R.string.vbp_hint_15)), true, VTBStringUtils.getPersmissionsPrompt(mContext), new PermissionUtil.OnPermissionResult() {
            @Override
            public void onResult(boolean isAgree) {
                if (isAgree) {
                    //展示对话框
                    DialogUtil.showConfirmDialog(mContext, "", getString(R.string.vbp_hint_01), new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void confirm() {

                            String imagePath = ImageSaveUtil.saveToAlbum(mContext, bitmap, "dearxy", VTBTimeUtils.currentDateParserLong() + ".jpg", true);
                            ToastUtils.showShort("图片已保存至相册");
                            Intent intent = new Intent();
                            intent.putExtra("image", imagePath);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }

                        @Override
                        public void cancel() {
                        }
                    });

                }
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void initView() {

        initToolBar("");
        showRightImage();
        setToolBarBg(ContextCompat.getDrawable(mContext, R.mipmap.aa_jj_bg));
        getImageViewLeft().setImageResource(R.mipmap.ic_back_02);
        mImgPath = getIntent().getStringExtra(INTENT_KEY_IMG_PATH);
        bitmap = ImageUtils.getBitmap(mImgPath);
        binding.setOnClickListener(this::onClickCallback);
        binding.setOnCheckedChangeListener(this::onCheckedChanged);
        binding.seekbar.setOnSeekBarChangeListener(this);

        // The three settings are set before any slider event, so the first render starts from the
        // same value for each of them.
        mPhotoEnhance = new PhotoEnhance(bitmap);
        mPhotoEnhance.setBrightness(DEFAULT_PROGRESS);
        mPhotoEnhance.setContrast(DEFAULT_PROGRESS);
        mPhotoEnhance.setSaturation(DEFAULT_PROGRESS);

        // The index is set before the seek bar moves because setProgress calls onProgressChanged
        // only when the value actually changes. That call reads index 1, so it re-sets brightness
        // to 127 and renders in brightness mode.
        binding.setCheckedIndex(1);
        binding.radiobuttonTwo.setChecked(true);
        binding.seekbar.setProgress(DEFAULT_PROGRESS);
        // Shows the unmodified image until the first rendered frame arrives.
        binding.ivImgEdit.setImageBitmap(bitmap);
    }

    @Override
    public void onClickCallback(View view) {
        // Only the confirm button is handled, and saveBitmap runs only if the CoreManager check
        // calls onContinue.
        if (view.getId() == R.id.tv_ok) {
            CoreManager.getInstance().checkBeforeAction(this, new CoreManager.ActionCallback() {
                @Override
                public void onContinue() {
                    saveBitmap();
                }
            });
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecked events are ignored, so each switch acts once, for the newly checked button.
        // For buttons two to four the seek bar jumps to that setting's stored value, cast to int,
        // which fires onProgressChanged and re-renders in that mode. Button one only records index
        // 0 and leaves the slider where it is.
        if (isChecked) {
            if (buttonView.getId() == R.id.radiobutton_one) {
                binding.setCheckedIndex(0);
            } else if (buttonView.getId() == R.id.radiobutton_two) {
                binding.setCheckedIndex(1);
                binding.seekbar.setProgress((int) mPhotoEnhance.getBrightness());
            } else if (buttonView.getId() == R.id.radiobutton_three) {
                binding.setCheckedIndex(2);
                binding.seekbar.setProgress((int) mPhotoEnhance.getContrast());
            } else if (buttonView.getId() == R.id.radiobutton_four) {
                binding.setCheckedIndex(3);
                binding.seekbar.setProgress((int) mPhotoEnhance.getSaturation());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbp_activity_image_beauty);
    }

    /**
     * Runs for user and programmatic changes alike, because fromUser is ignored. Each change
     * starts its own job with the setting checked at the change: the enhancements run one at a
     * time, in order, on the single scheduler, and the display on the main thread.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Read on the main thread before the job is queued, so a later radio switch cannot change
        // which setting this change applies to.
        int checkedIndex = binding.getCheckedIndex();
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Bitmap> emitter) throws Throwable {
                int style = PhotoEnhance.ENHANCE_CONTRAST;
                // Index 0 changes no setting and keeps the contrast style, so the current values
                // are re-rendered in contrast mode.
                if (checkedIndex == 1) {
                    mPhotoEnhance.setBrightness(progress);
                    style = PhotoEnhance.ENHANCE_BRIGHTNESS;
                } else if (checkedIndex == 2) {
                    mPhotoEnhance.setContrast(progress);
                    style = PhotoEnhance.ENHANCE_CONTRAST;
                } else if (checkedIndex == 3) {
                    mPhotoEnhance.setSaturation(progress);
                    style = PhotoEnhance.ENHANCE_SATURATION;
                }

                // One frame is emitted per change. When enhancing is slow, frames queue up and
                // each one replaces the display in turn.
                emitter.onNext(mPhotoEnhance.applyEnhance(style));
                emitter.onComplete();
            }

        }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Bitmap enhanced) {
                        // Stored back into the field on the main thread, so saveBitmap writes what
                        // is shown.
                        bitmap = enhanced;
                        binding.ivImgEdit.setImageBitmap(enhanced);

                    }

                    // A failure while enhancing is dropped, so the shown image and the bitmap
                    // field keep the last good frame.
                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
