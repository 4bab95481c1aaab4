// Stand-in for the viterbi common library (not served by any registry): what a presenter asks of its view.
package com.viterbi.common.base;

public interface BaseView {
    void showLoadingDialog();

    void hideLoading();
}
