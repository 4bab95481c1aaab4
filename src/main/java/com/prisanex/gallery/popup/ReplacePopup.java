/*
 * Popup whose whole content is one text label, built in the constructor. showReplacePopup wires
 * the label's click and shows the popup below the anchor.
 */
package com.prisanex.gallery.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.viterbi.common.popup.base.BasePopup;

/**
 * Offers to replace the tapped jigsaw image.
 */
public class ReplacePopup extends BasePopup {
    public ReplacePopup(Context context) {
        super(context);
        TextView replace = new TextView(context);
        replace.setText("替换图片");
        replace.setTextColor(Color.WHITE);
        replace.setBackgroundColor(Color.parseColor("#CC333333"));
        replace.setPadding(32, 24, 32, 24);
        setContentView(replace);
    }

    /**
     * Each call replaces the click handler, so only the latest listener runs. The popup is
     * dismissed before the listener is called, and the listener receives null.
     */
    public void showReplacePopup(View anchor, OnPopupClickListener listener) {
        getContentView().setOnClickListener(v -> {
            dismiss();
            listener.onClick(null);
        });
        showAsDropDown(anchor);
    }
}
