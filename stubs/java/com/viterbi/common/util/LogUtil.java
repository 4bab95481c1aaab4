// Stand-in for the viterbi common library (not served by any registry): the same log under the
// older package and name.
package com.viterbi.common.util;

public class LogUtil extends com.viterbi.common.utils.LogUtil {
    public static void print(String tag, String msg) {
        log(tag, msg);
    }
}
