// Stand-in for the basecore ad SDK (an ad service, not rebuilt): init completes at once, the splash
// finishes at once, ad containers stay empty and actions continue. Only the personalised-ads setting
// is real, kept in preferences.
package com.viterbi.basecore;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

public class CoreManager {
    private static final CoreManager INSTANCE = new CoreManager();

    public interface InitCallback {
        void onComplete();
    }

    public interface SplashCallback {
        void onFinish();
    }

    public interface ActionCallback {
        void onContinue();
    }

    public static CoreManager getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String channel, InitCallback callback) {
        callback.onComplete();
    }

    public boolean isSplashShowing() {
        return false;
    }

    public void showSplash(Activity activity, ViewGroup container, SplashCallback callback) {
        callback.onFinish();
    }

    public boolean isPersonalizedEnabled(Context context) {
        return context.getSharedPreferences("basecore", Context.MODE_PRIVATE).getBoolean("personalized", true);
    }

    public void setPersonalizedEnabled(Context context, boolean enabled) {
        context.getSharedPreferences("basecore", Context.MODE_PRIVATE).edit().putBoolean("personalized", enabled).apply();
    }

    public void attachMainActivity(Activity activity) {
    }

    public void attach(Activity activity) {
    }

    public void onPageResume(Activity activity, PageType pageType) {
    }

    public void showInContainer(Activity activity, ViewGroup container) {
    }

    public void showForKey(Activity activity, String key) {
    }

    public void show(Activity activity) {
    }

    public void checkBeforeAction(Activity activity, ActionCallback callback) {
        callback.onContinue();
    }
}
