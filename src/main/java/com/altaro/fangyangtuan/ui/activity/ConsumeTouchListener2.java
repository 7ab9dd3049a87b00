/*
 * Touch listener whose onTouch returns true for every event, so the view it is set on consumes all
 * touches itself.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener2 implements View.OnTouchListener {

    final NewShareDetailActivity activity;

    ConsumeTouchListener2(NewShareDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
