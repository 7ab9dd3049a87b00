/*
 * Hides the splash logo view once its animation ends, so the logo does not stay on screen; the
 * start and repeat callbacks do nothing.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;
import android.view.animation.Animation;

import com.altaro.fangyangtuan.R;

class SplashLogoAnimationListener implements Animation.AnimationListener {
    final NewSplashActivity host;

    SplashLogoAnimationListener(NewSplashActivity newSplashActivity) {
        this.host = newSplashActivity;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        host.findViewById(R.id.iv_splash_logo).setVisibility(View.GONE);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
