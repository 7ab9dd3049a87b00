/*
 * Also posts empty message 0 to the host on click, doing the same as SplashSkipClickListener.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;

class SplashSkipClickListenerAlt implements View.OnClickListener {
    final NewSplashActivity host;

    SplashSkipClickListenerAlt(NewSplashActivity newSplashActivity) {
        this.host = newSplashActivity;
    }

    public void onClick(View v) {
        host.postEmptyMessage(0);
    }
}
