/*
 * Touch listener that moves focus to the touched view and returns false, so the view still handles
 * the event normally.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class OtherAccountFocusTouchListener implements View.OnTouchListener {

    final OtherAccountActivity activity;

    OtherAccountFocusTouchListener(OtherAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.requestFocusFromTouch();
        return false;
    }
}
