/*
 * Shows the reply activity's emoji view when run, so it can be posted to appear later.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;

class ReplyShowRunnable implements Runnable {
    final ReplyActivity activity;

    ReplyShowRunnable(ReplyActivity activity_) {
        activity = activity_;
    }

    @Override
    public void run() {
        activity.emojiView.setVisibility(View.VISIBLE);
    }
}
