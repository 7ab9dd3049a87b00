/*
 * Same as SheepGuideRefreshRunnable: when run, it calls the guide activity's initData.
 */
package com.altaro.fangyangtuan.deprecatedUi;

class SheepGuideReloadRunnable implements Runnable {
    final NewSheepGuideActivity activity;

    SheepGuideReloadRunnable(NewSheepGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initData();
    }
}
