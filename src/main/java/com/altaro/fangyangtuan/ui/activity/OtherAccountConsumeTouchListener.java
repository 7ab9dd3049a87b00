/*
 * Touch listener that returns true for every event, so it consumes all touches on its view before
 * the view's own touch handling.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class OtherAccountConsumeTouchListener implements View.OnTouchListener {

    final OtherAccountActivity activity;

    OtherAccountConsumeTouchListener(OtherAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
