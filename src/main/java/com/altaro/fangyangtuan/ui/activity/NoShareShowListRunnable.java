/*
 * When run, makes the host's emoticons view visible; it holds no other state.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;

class NoShareShowListRunnable implements Runnable {
    final NoShareActivity host;

    NoShareShowListRunnable(NoShareActivity noShareActivity) {
        this.host = noShareActivity;
    }

    public void run() {
        host.emoticonsView.setVisibility(View.VISIBLE);
    }
}
