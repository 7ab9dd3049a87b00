/*
 * Touch listener for NewSheepDetailActivity that claims every touch event.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener3 implements View.OnTouchListener {

    final NewSheepDetailActivity activity;

    ConsumeTouchListener3(NewSheepDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes each event, so the view's own touch handling never runs.
        return true;
    }
}
