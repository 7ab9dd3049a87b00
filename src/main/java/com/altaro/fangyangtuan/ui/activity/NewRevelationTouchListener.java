/*
 * Stretches the NewRevelationActivity photo while the content sits at its top: a drag below the
 * press point calls resetImageHeight and consumes the event. When not at the top, and for upward
 * moves, it returns false so the touched view still receives the event.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class NewRevelationTouchListener implements View.OnTouchListener {

    final NewRevelationActivity activity;

    NewRevelationTouchListener (NewRevelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.requestFocusFromTouch();
        if (activity.atTop) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    activity.downY = event.getY();
                    // A currentY of 0 means no press point is known, so the first move becomes the
                    // start. For example, a press at 300 followed by a move to 340 gives 340 > 300
                    // and a resize.
                    if (activity.currentY == 0) {
                        activity.currentY = activity.downY;
                    }
                    if (activity.downY > activity.currentY) {
                        activity.resetImageHeight();
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    activity.currentY = activity.downY = event.getY();
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Release clears the start point and springs the photo back over 200 ms.
                    activity.currentY = 0;
                    activity.imageAnimator.start(200L);
                    break;
                default:
                    break;
            }
        }
        return false;
    }
}
