/*
 * When run, calls initData on the guide activity to load its data again.
 */
package com.altaro.fangyangtuan.deprecatedUi;

class SheepGuideRefreshRunnable implements Runnable {

    final NewSheepGuideActivity activity;

    SheepGuideRefreshRunnable(NewSheepGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initData();
    }
}
