/*
 * Application start-up: runs the base application's own start-up first, then gives utilcode's
 * Utils the application. The two static fields are public and mutable, so any code can change them
 * at run time.
 */
package com.prisanex.gallery.common;

import com.blankj.utilcode.util.Utils;
import com.viterbi.common.base.VTBApplication;

public class App extends VTBApplication {
    /** The channel this build is published on, passed to the ad SDK and the privacy page. */
    public static String channel = "official";
    /** Address of the full privacy policy. */
    public static String privacyUrl = "http://s1.data-host.example/privacy.html";

    @Override
    public void onCreate() {
        super.onCreate();
        // utilcode's own provider would do this; without a manifest merger the app does it.
        Utils.init(this);
    }
}
