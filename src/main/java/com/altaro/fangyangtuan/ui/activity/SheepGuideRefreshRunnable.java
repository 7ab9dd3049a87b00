package com.altaro.fangyangtuan.ui.activity;

class SheepGuideRefreshRunnable implements Runnable {
    final NewSheepGuideActivity host;

    SheepGuideRefreshRunnable(NewSheepGuideActivity newSheepGuideActivity) {
        this.host = newSheepGuideActivity;
    }

    public void run() {
        // The whole effect is one call to hideEvaluationPanel on the activity.
        host.hideEvaluationPanel();
    }
}
