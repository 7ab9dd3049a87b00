/*
 * Shows the reply list activity's emoticon panel when run; as a Runnable, it can be posted to run
 * later.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;

class ReplyListShowRunnable implements Runnable {
    final ReplyListActivity activity;

    ReplyListShowRunnable(ReplyListActivity activity_) {
        activity = activity_;
    }

    @Override
    public void run() {
        activity.emoticonsView.setVisibility(View.VISIBLE);
    }
}
