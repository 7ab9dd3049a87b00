package com.altaro.fangyangtuan.ui.activity;

class SheepGuideReloadRunnable implements Runnable {
    final NewSheepGuideActivity host;

    SheepGuideReloadRunnable(NewSheepGuideActivity newSheepGuideActivity) {
        this.host = newSheepGuideActivity;
    }

    public void run() {
        // This makes the same single hideEvaluation call as SheepGuideRefreshRunnable.
        host.hideEvaluation();
    }
}
