/*
 * Runnable that refreshes MainActivity's fragments first and then calls handlePushAction.
 */
package com.altaro.fangyangtuan.ui.activity;

class MainRefreshRunnable implements Runnable {
    final MainActivity activity;

    MainRefreshRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshFragments();
        activity.handlePushAction();
    }
}
