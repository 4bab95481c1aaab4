// Stand-in for the viterbi common library (not served by any registry): the Retrofit service that
// fetches a whole address.
package com.viterbi.common.net;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {
    /** The JSON at url, as Gson reads it into maps, lists and numbers. */
    @GET
    Observable<Object> getData(@Url String url);

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);
}
