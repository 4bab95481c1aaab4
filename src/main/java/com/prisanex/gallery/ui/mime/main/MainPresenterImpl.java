/*
 * Fetches wallpaper lists for MainView through apiService and the subscribe helper of
 * BasePresenterImpl, converting untyped responses with gson. loadWallpapers zips two fixed JSON
 * sources into one merged list. loadOssUrl fetches a lookup result and, on success, hands its data
 * to queryJson, which fetches and converts a second response. Results reach the view only through
 * getWallpaperSuccess and queryJsonSuccess.
 */
package com.prisanex.gallery.ui.mime.main;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.viterbi.common.base.BasePresenterImpl;
import com.viterbi.common.exception.ApiException;
import com.viterbi.common.net.BaseObserver;
import com.viterbi.common.utils.ToastUtil;
import com.prisanex.gallery.entitys.VtbBaseResult;
import com.prisanex.gallery.entitys.WallpaperEntity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.BiFunction;

import java.util.List;

public class MainPresenterImpl extends BasePresenterImpl<MainView> implements MainPresenter {
    public MainPresenterImpl(MainView view) {
        super(view);
    }

    @Override
    public void loadWallpapers() {
        Observable<Object> observable1 = apiService.getData("http://s1.data-host.example/moban/touxiang_wallpaper_data.json");
        Observable<Object> observable2 = apiService.getData("http://s1.data-host.example/moban/new_wallpaper_data.json");
        // zip waits for both requests and emits one combined value; if either request fails, the
        // combined stream fails and nothing is delivered.
        Observable<Object> both = Observable.zip(
                observable1,
                observable2,
                new BiFunction<Object, Object,Object>() {
                    @NonNull
                    @Override
                    public Object apply(@NonNull Object obj1, @NonNull Object obj2) throws Exception {
                        // The responses arrive as generic objects, so each is serialised back to
                        // JSON and parsed again as List<WallpaperEntity>.
                        List<WallpaperEntity> list1 = gson.fromJson(gson.toJson(obj1),
                                new TypeToken<List<WallpaperEntity>>(){}.getType());
                        List<WallpaperEntity> list2 = gson.fromJson(gson.toJson(obj2),
                                new TypeToken<List<WallpaperEntity>>(){}.getType());

                        // list1 is extended in place, so 10 and 5 entries give one list of 15 with
                        // the first source's entries first. If only one list is non-null, that one
                        // is returned; if both are null, the result is null.
                        if (list1 != null && list2 != null) {
                            list1.addAll(list2);
                            return list1;
                        } else if (list2 != null){
                            return list2;
                        } else {
                            return list1;
                        }
                    }
                });

        // The Object emitted by zip is received as List<WallpaperEntity> and passed to the view
        // unfiltered, even when it is empty.
        subscribe(both,new BaseObserver<List<WallpaperEntity>>() {
            @Override
            public void onSuccess(List<WallpaperEntity> list) {
                view.getWallpaperSuccess(list);
            }
        });
    }

    @Override
    public void loadOssUrl() {
        String url = "http://resource.data-host.example/data/getOssUrlByDataId?dataId=YOUR_DATA_ID";
        subscribe(apiService.getData(url), new BaseObserver() {
            @Override
            public void onSuccess(Object o) {
                String json = gson.toJson(o);
                VtbBaseResult bean = gson.fromJson(json, VtbBaseResult.class);
                // Only code 10000 counts as success; the data field's string form then becomes the
                // address queryJson fetches. Otherwise a toast shows the server message, or the
                // fixed fallback text when the message is empty.
                if (bean.getCode() == 10000) {
                    queryJson(bean.getData().toString());
                } else {
                    ToastUtil.show(StringUtils.isEmpty(bean.getMsg())?"数据请求失败,请重新打开app":bean.getMsg());
                }
            }

            @Override
            public void onError(ApiException t) {
                super.onError(t);
            }
        });

    }

    /**
     * Second stage of loadOssUrl: fetches the address taken from the lookup result.
     */
    public void queryJson(String json) {
        subscribe(apiService.getData(json),new BaseObserver() {
            @Override
            public void onSuccess(Object t) {
                String json = gson.toJson(t);
                List<WallpaperEntity> list = gson.fromJson(json,
                        new TypeToken<List<WallpaperEntity>>(){}.getType());
                // A null or empty list never reaches the view, so queryJsonSuccess only ever
                // receives a non-empty list.
                if (list != null && list.size() > 0) {
                    view.queryJsonSuccess(list);
                }
            }

            @Override
            public void onError(ApiException t) {
                super.onError(t);
            }
        });
    }
}
