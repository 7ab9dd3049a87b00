/*
 * Hides the reply fragment's loading overlay when run; hideLoadingDelayed posts it one second
 * after a response.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;

class HideLoadingRunnable2 implements Runnable {
    final ReplyOfOtherAccountFragment owner;

    HideLoadingRunnable2(ReplyOfOtherAccountFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void run() {
        this.owner.loadingView.setVisibility(View.GONE);
    }
}
