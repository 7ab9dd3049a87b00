/*
 * Returns true for every touch event, so the view consumes all touches and its own onTouchEvent
 * never runs.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class MyAccountConsumeTouchListener implements View.OnTouchListener {
    final MyAccountActivity activity;

    MyAccountConsumeTouchListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
