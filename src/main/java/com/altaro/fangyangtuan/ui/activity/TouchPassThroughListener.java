package com.altaro.fangyangtuan.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸事件传递
 */
class TouchPassThroughListener implements View.OnTouchListener {
    final ReenableTouchRunnable parent;

    TouchPassThroughListener(ReenableTouchRunnable parent) {
        this.parent = parent;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the list handle the touch as usual.
        return false;
    }
}
