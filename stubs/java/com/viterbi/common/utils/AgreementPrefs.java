// Stand-in for the viterbi common library (not served by any registry): whether the user agreed to
// the privacy terms, kept in preferences.
package com.viterbi.common.utils;

import android.content.Context;

public final class AgreementPrefs {
    private static final String NAME = "agreement";

    private AgreementPrefs() {
    }

    public static boolean isAgreed(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean("agreed", false);
    }

    public static void setAgreed(Context context, boolean agreed) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean("agreed", agreed).apply();
    }
}
