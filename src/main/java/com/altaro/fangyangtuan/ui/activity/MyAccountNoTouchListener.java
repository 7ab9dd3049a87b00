/*
 * Returns false for every touch event, so touches are not consumed and pass on to the view's
 * normal handling.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class MyAccountNoTouchListener implements View.OnTouchListener {
    final MyAccountActivity activity;

    MyAccountNoTouchListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
