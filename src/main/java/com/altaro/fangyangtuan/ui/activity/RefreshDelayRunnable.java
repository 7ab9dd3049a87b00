package com.altaro.fangyangtuan.ui.activity;

import android.view.View;

/**
 * Posted by delayLoadMore once a page has come back: hides the loading panel.
 */
class RefreshDelayRunnable implements Runnable {
    final AllCommentActivity activity;

    RefreshDelayRunnable(AllCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
