// Stand-in for the basecore ad SDK (an ad service, not rebuilt): an action runs at once.
package com.viterbi.basecore;

import android.app.Activity;

public class ActionManager {
    private static final ActionManager INSTANCE = new ActionManager();

    public interface ActionCallback {
        void onAction();
    }

    public static ActionManager getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
    }

    public void runAction(Activity activity, ActionCallback callback) {
        callback.onAction();
    }
}
