/*
 * While the activity reports atTop, turns a downward drag into photo resizing and leaves other
 * movement to the view. The first Y of a gesture is kept in currentY as the anchor.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener2 implements View.OnTouchListener {

	final NewSheepGuideActivity activity;
	
	ScrollTouchListener2(NewSheepGuideActivity act0) {
		activity = act0;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		v.requestFocusFromTouch();
		if (activity.atTop) {
    		switch(event.getAction()) {
    		case MotionEvent.ACTION_DOWN:
    			activity.downY = event.getY();
    			activity.currentY = event.getY();
    			return true;
    		case MotionEvent.ACTION_MOVE:
    			activity.downY = event.getY();
    			// currentY is 0 after an up or cancel, so the first move then becomes the new
    			// anchor.
    			if (activity.currentY == 0) {
    				activity.currentY = activity.downY;
    			}
    			// With a touch down at y=300, a move to 340 resizes the photo, while a move to 280
    			// returns false so the view scrolls.
    			if (activity.downY > activity.currentY) {		//向下拉动
    				activity.resizePhotoOnScroll();
    			} else {
    				return false;
    			}
    			return true;
    		case MotionEvent.ACTION_CANCEL:
    		case MotionEvent.ACTION_UP:
    			activity.currentY = 0;
    			activity.zoomAnimator.a(200L);
    			break;
    		}
    		return false;
    	}
    	return false;
	}

}
