/*
 * Turns a downward pull at the top of the NewSheepDetailActivity page into photo stretching: while
 * atTop is set, a finger moving below its start point calls resetImageHeight, and lifting the
 * finger starts zoomAnimator.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class SheepDetailTouchListener implements View.OnTouchListener {

    final NewSheepDetailActivity activity;

    SheepDetailTouchListener(NewSheepDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.requestFocusFromTouch();
        if (activity.atTop) {
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    // currentOffset is the pull start and touchY the current finger y, and both
                    // take the down position.
                    activity.currentOffset = event.getY();
                    activity.touchY = activity.currentOffset;
                    return true;

                case MotionEvent.ACTION_MOVE:
                    activity.touchY = event.getY();
                    // 0 marks a missing start point, for example after an up, so the first move
                    // becomes the start.
                    if (activity.currentOffset == 0)
                        activity.currentOffset = activity.touchY;
                    if (activity.touchY > activity.currentOffset) {
                        activity.resetImageHeight();
                        return true;
                    }
                    break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    activity.currentOffset = 0;
                    activity.zoomAnimator.start(200);
                    break;
            }
        }
        // Returning false lets the view handle events not used for the pull, such as upward
        // scrolls.
        return false;
    }
}
