// Stand-in for the viterbi common library (not served by any registry): a presenter with the data
// service under the name api; execute answers on the main thread and hides the loading dialog.
package com.viterbi.common.base;

import com.viterbi.common.net.ApiService;
import com.viterbi.common.net.BaseObserver;
import com.viterbi.common.net.RetrofitClient;

import io.reactivex.rxjava3.core.Observable;

public class BaseCommonPresenter<V extends BaseView> implements BasePresenter {
    protected V view;
    protected ApiService api = RetrofitClient.getApiService();

    public BaseCommonPresenter(V view) {
        this.view = view;
    }

    protected <T> void execute(Observable<T> observable, BaseObserver<T> observer) {
        RetrofitClient.onMainThread(observable).doFinally(view::hideLoading).subscribe(observer);
    }
}
