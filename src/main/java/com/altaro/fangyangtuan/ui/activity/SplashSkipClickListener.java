/*
 * On click, posts empty message 0 to the host, the same step the splash runnable takes.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;

class SplashSkipClickListener implements View.OnClickListener {
    final NewSplashActivity host;

    SplashSkipClickListener(NewSplashActivity newSplashActivity) {
        this.host = newSplashActivity;
    }

    public void onClick(View v) {
        host.postEmptyMessage(0);
    }
}
