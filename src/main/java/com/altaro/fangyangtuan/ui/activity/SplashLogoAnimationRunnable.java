/*
 * Decides, when run, between animating the splash logo and posting empty message 0 to the host.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.animation.Animation;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.utils.PublicFunction;

class SplashLogoAnimationRunnable implements Runnable {
    final NewSplashActivity host;
    final Animation animation;
    final String imageUrl;

    SplashLogoAnimationRunnable(NewSplashActivity newSplashActivity, String str, Animation animation) {
        this.host = newSplashActivity;
        this.imageUrl = str;
        this.animation = animation;
    }

    public void run() {
        // imageUrl is read as a number and compared with the app's version code: null, or e.g. 5
        // against version 7, plays the logo animation; 7 or more posts the message.
        if (imageUrl == null || PublicFunction.stringToInt(imageUrl) < PublicFunction.getVersionCode(host)) {
            host.findViewById(R.id.iv_splash_logo).startAnimation(animation);
            return;
        }
        host.postEmptyMessage(0);
    }
}
