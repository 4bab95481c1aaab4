// Stand-in for the viterbi common library (not served by any registry): the presenter type.
package com.viterbi.common.base;

public interface BasePresenter {
}
