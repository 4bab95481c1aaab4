// Stand-in for the basecore ad SDK (an ad service, not rebuilt): ad slot keys.
package com.viterbi.basecore;

public final class CoreKeys {
    public static final String TWO_MAIN = "two_main";

    private CoreKeys() {
    }
}
