// Stand-in for the viterbi common library (not served by any registry): builds the Retrofit service.
// The setting data.server (a system property, default http://127.0.0.1:8765) names the server that
// answers for every *.data-host.example address, so no request leaves this machine.
package com.viterbi.common.net;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitClient {
    private static ApiService apiService;

    private RetrofitClient() {
    }

    public static synchronized ApiService getApiService() {
        if (apiService == null) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request request = chain.request();
                HttpUrl url = request.url();
                if (url.host().endsWith("data-host.example")) {
                    HttpUrl server = HttpUrl.get(System.getProperty("data.server", "http://127.0.0.1:8765"));
                    url = url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
                    request = request.newBuilder().url(url).build();
                }
                return chain.proceed(request);
            }).build();
            apiService = new Retrofit.Builder().baseUrl("http://s1.data-host.example/").client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .build().create(ApiService.class);
        }
        return apiService;
    }

    public static <T> Observable<T> onMainThread(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
