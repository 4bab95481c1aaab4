// Stand-in for the viterbi common library (not served by any registry): an activity whose layout sits
// under a tool bar with a back image, a title and an optional right image.
package com.viterbi.common.base;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class WrapperBaseActivity<VDB, P extends BasePresenter> extends BaseActivity<VDB, P> {
    private LinearLayout toolBar;
    private ImageView imageViewLeft;
    private TextView title;
    private ImageView imageViewRight;

    @Override
    protected View wrap(View content) {
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        toolBar = new LinearLayout(this);
        toolBar.setGravity(Gravity.CENTER_VERTICAL);
        toolBar.setBackgroundColor(Color.parseColor("#EEEEEE"));
        imageViewLeft = new ImageView(this);
        imageViewLeft.setBackgroundColor(Color.parseColor("#616161"));
        imageViewLeft.setOnClickListener(v -> finish());
        title = new TextView(this);
        title.setTextColor(Color.parseColor("#333333"));
        title.setGravity(Gravity.CENTER);
        imageViewRight = new ImageView(this);
        imageViewRight.setBackgroundColor(Color.parseColor("#FF4081"));
        imageViewRight.setVisibility(View.GONE);
        toolBar.addView(imageViewLeft, height, height);
        toolBar.addView(title, new LinearLayout.LayoutParams(0, height, 1));
        toolBar.addView(imageViewRight, height, height);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(toolBar, LinearLayout.LayoutParams.MATCH_PARENT, height);
        page.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return page;
    }

    protected void initToolBar(String text) {
        title.setText(text);
    }

    protected void setToolBarBg(Drawable drawable) {
        toolBar.setBackground(drawable);
    }

    protected ImageView getImageViewLeft() {
        return imageViewLeft;
    }

    protected void showRightImage() {
        imageViewRight.setVisibility(View.VISIBLE);
    }

    protected void setRightImageOnClickListener() {
        imageViewRight.setOnClickListener(this::onClickCallback);
    }
}
