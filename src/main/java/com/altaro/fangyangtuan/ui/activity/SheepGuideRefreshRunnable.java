package com.altaro.fangyangtuan.ui.activity;

class SheepGuideRefreshRunnable implements Runnable {
    final NewSheepGuideActivity host;

    SheepGuideRefreshRunnable(NewSheepGuideActivity newSheepGuideActivity) {
        this.host = newSheepGuideActivity;
    }

    public void run() {
        // The whole effect is one call to hideEvaluation on the activity.
        host.hideEvaluation();
    }
}
