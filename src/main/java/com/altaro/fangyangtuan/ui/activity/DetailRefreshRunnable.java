/*
 * Runnable that calls goBack on its NewSheepDetailActivity when run, for posting as deferred work.
 */
package com.altaro.fangyangtuan.ui.activity;

class DetailRefreshRunnable implements Runnable {

    final NewSheepDetailActivity activity;

    DetailRefreshRunnable(NewSheepDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.goBack();
    }
}
