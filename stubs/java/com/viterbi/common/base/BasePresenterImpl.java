// Stand-in for the viterbi common library (not served by any registry): a presenter with the data
// service; subscribe runs the request off the main thread and answers on it, with the loading dialog.
package com.viterbi.common.base;

import com.google.gson.Gson;
import com.viterbi.common.net.ApiService;
import com.viterbi.common.net.BaseObserver;
import com.viterbi.common.net.RetrofitClient;

import io.reactivex.rxjava3.core.Observable;

public class BasePresenterImpl<V extends BaseView> implements BasePresenter {
    protected V view;
    protected ApiService apiService = RetrofitClient.getApiService();
    protected Gson gson = new Gson();

    public BasePresenterImpl(V view) {
        this.view = view;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void subscribe(Observable observable, BaseObserver observer) {
        view.showLoadingDialog();
        RetrofitClient.onMainThread(observable).doFinally(view::hideLoading).subscribe(observer);
    }
}
