package com.altaro.fangyangtuan.deprecatedUi;

import android.view.MotionEvent;
import android.view.View;

class RevelationTouchBlocker implements View.OnTouchListener {
    final RevelationActivity activity;

    RevelationTouchBlocker(RevelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consumes every touch on the view this is attached to, so the view's own touch handling
        // never runs.
        return true;
    }
}
