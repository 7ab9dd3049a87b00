/*
 * Posted by NewRevelationCloseAnimListener when the close animation ends; clears interactionLocked
 * on the activity the listener holds.
 */
package com.altaro.fangyangtuan.ui.activity;

class NewRevelationCloseAnimResetRunnable implements Runnable {

    final NewRevelationCloseAnimListener listener;

    NewRevelationCloseAnimResetRunnable(NewRevelationCloseAnimListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.interactionLocked = false;
    }
}
