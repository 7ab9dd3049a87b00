/*
 * Turns a downward drag at the top of the scrolling content into a photo pull-down, and springs
 * the photo back on release. State lives in the activity: dragEnd anchors the gesture and
 * dragStart holds the latest y.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class ShareDetailScrollTouchListener2 implements View.OnTouchListener {

	final ThirdShareDetailActivity activity;
	
	ShareDetailScrollTouchListener2(ThirdShareDetailActivity thirdsharedetailactivity) {
        activity = thirdsharedetailactivity;
    }	

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		view.requestFocusFromTouch();
        // When not at the top, the touch is left entirely to the scrolling view.
        if (!activity.atTop) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.dragStart = activity.dragEnd = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                activity.dragStart = event.getY();
                // A dragEnd of 0 means no anchor yet, for example after a release, or when DOWN
                // arrived before reaching the top. The current y becomes the anchor, so there is
                // no jump.
                if(activity.dragEnd == 0.0F) {
                    activity.dragEnd = activity.dragStart;
                }
                // Example: DOWN at y=300, then MOVE to 340 gives 340 > 300, so the photo offset
                // updates and the event is consumed. A MOVE to 280 falls through and the content
                // scrolls normally.
                if (activity.dragStart > activity.dragEnd) {
                    activity.updatePhotoOffset();
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Resetting the anchor to 0 makes the next MOVE re-anchor itself.
                activity.dragEnd = 0.0F;
                activity.photoAnimator.restore(200L);
                break;
            default:
                break;
        }
        return false;
	}

}
