// Stand-in for the viterbi common library (not served by any registry): a popup window base with a
// click listener that carries data.
package com.viterbi.common.popup.base;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class BasePopup extends PopupWindow {
    protected Context context;

    public interface OnPopupClickListener {
        void onClick(Object data);
    }

    public BasePopup(Context context) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        setOutsideTouchable(true);
        setFocusable(true);
    }
}
