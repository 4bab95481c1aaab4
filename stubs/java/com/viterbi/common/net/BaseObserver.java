// Stand-in for the viterbi common library (not served by any registry): an observer that hands a
// result to onSuccess and a failure, as ApiException, to onError and then onFailure.
package com.viterbi.common.net;

import com.viterbi.common.exception.ApiException;
import com.viterbi.common.utils.ToastUtil;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {
    public abstract void onSuccess(T t);

    public void onError(ApiException e) {
        onFailure(e);
    }

    public void onFailure(ApiException e) {
        ToastUtil.show("网络请求失败: " + e.getMessage());
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onError(new ApiException(e));
    }

    @Override
    public void onComplete() {
    }
}
