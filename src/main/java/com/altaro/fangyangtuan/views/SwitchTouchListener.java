/*
 * Touch listener for a Switch that returns false for every event, so each one passes on to the
 * view's own onTouchEvent.
 */
package com.altaro.fangyangtuan.views;

import android.view.MotionEvent;
import android.view.View;

class SwitchTouchListener implements View.OnTouchListener {

    final Switch switchView;

    SwitchTouchListener(Switch switchView) {
        this.switchView = switchView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
