/*
 * Hosts LongBitmapFragment in the fl_container slot and gives it this activity's intent extras as
 * its arguments. It forwards two actions to the fragment: the orientation radio group calls
 * setOrientation, and the confirm button, after a CoreManager check, calls the fragment's save.
 * That save sets the result and finishes this activity.
 */
package com.prisanex.gallery.ui.mime.bitmap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.tukubizizaixian.cstzkx.R;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.ImageSaveUtil;
import com.viterbi.common.utils.ToastUtil;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;
import com.prisanex.gallery.databinding.VbpActivityJigsawLayoutBinding;
import com.prisanex.gallery.utils.VTBTimeUtils;

public class LayoutJigsawActivity extends WrapperBaseActivity<VbpActivityJigsawLayoutBinding, BasePresenter> {
    /**
     * view 转 bitmap
     *
     * @param v view
     * @return bitmap
     */
    public static Bitmap createBitmapFromView(View v) {
        // Draws the view at its current laid-out size into an ARGB_8888 bitmap. A view that has
        // not been laid out has width or height 0, and Bitmap.createBitmap throws
        // IllegalArgumentException for that.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        v.draw(c);
        return bitmap;
    }

    /**
     * Set in initView. onClickCallback checks it for null, while the radio listener in bindEvent
     * dereferences it directly.
     */
    LongBitmapFragment longBitmapFragment;

    private void initLongBitmapFragment() {
        longBitmapFragment = new LongBitmapFragment();
        longBitmapFragment.setArguments(getIntent().getExtras());
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_container, longBitmapFragment);
        fragmentTransaction.commit();
        // A commit only schedules its transaction; the show is queued in its own transaction after
        // the replace.
        getSupportFragmentManager().beginTransaction().show(longBitmapFragment).commit();

    }

    private void save() {
        DialogUtil.showConfirmDialog(mContext, "", "点击确定开始保存", new ConfirmDialog.OnConfirmListener() {
            @Override
            public void confirm() {
                Bitmap bitmap = createBitmapFromView(binding.conRoot);
                ToastUtil.show("图片已保存至相册");
                String path = ImageSaveUtil.saveToAlbum(mContext, bitmap, "dearxy", VTBTimeUtils.currentDateParserLong() + ".jpg", true);
                Intent intent = new Intent();
                intent.putExtra("image", path);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void cancel() {

            }
        });
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        // Checked ids other than the two orientation buttons are ignored.
        binding.rgLongBitmap.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_long_bitmap_v) {
                longBitmapFragment.setOrientation(true);
            } else if (checkedId == R.id.rb_long_bitmap_h) {
                longBitmapFragment.setOrientation(false);
            }

        });
    }

    @Override
    public void initView() {
        initToolBar("");
        setToolBarBg(ContextCompat.getDrawable(mContext, R.mipmap.aa_jj_bg));
        getImageViewLeft().setImageResource(R.mipmap.ic_back_02);
        initLongBitmapFragment();
        CoreManager.getInstance().attach(this);
    }


    @Override
    public void onClickCallback(View view) {
        // The null check stops a click that arrives before the fragment exists from doing
        // anything.
        if (view.getId() == R.id.tv_ok && longBitmapFragment != null) {
            CoreManager.getInstance().checkBeforeAction(this, new CoreManager.ActionCallback() {
                @Override
                public void onContinue() {
                    longBitmapFragment.save();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbp_activity_jigsaw_layout);
    }


}
