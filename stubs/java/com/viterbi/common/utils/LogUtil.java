// Stand-in for the viterbi common library (not served by any registry): debug log lines.
package com.viterbi.common.utils;

import android.util.Log;

public class LogUtil {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
