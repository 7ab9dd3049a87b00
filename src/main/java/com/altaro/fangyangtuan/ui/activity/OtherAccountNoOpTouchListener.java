/*
 * Touch listener that never consumes an event; returning false lets every touch reach the view's
 * own handling.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class OtherAccountNoOpTouchListener implements View.OnTouchListener {

    final OtherAccountActivity activity;

    OtherAccountNoOpTouchListener(OtherAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
