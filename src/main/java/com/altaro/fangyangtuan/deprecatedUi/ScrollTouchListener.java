/*
 * Touch listener that works only while activity.firstShow is true. It keeps the gesture's start Y
 * in picHeight and the current Y in picWidth, and calls loadIntentData once the finger is below
 * where it started. Up or cancel clears the start point. Unconsumed events return false.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener implements View.OnTouchListener {

	final NewSheepDetailActivity activity;

	ScrollTouchListener(NewSheepDetailActivity newSheepDetailActivity) {
		activity = newSheepDetailActivity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionevent) {
		// Focus is requested before the firstShow check, so it happens even when the gesture is
		// otherwise ignored.
		view.requestFocusFromTouch();
		if (!activity.firstShow)
			return false;
		switch (motionevent.getAction()) {
		default:
			break;

		case 0:
			// 0 is ACTION_DOWN: both fields take the touch Y, and the event is consumed so that
			// later moves of this gesture reach this listener.
			activity.picWidth = activity.picHeight = motionevent.getY();
			return true;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			activity.picHeight = 0.0F;
			activity.topBarHeight.a(200L);
			break;

		case MotionEvent.ACTION_MOVE:
			activity.picWidth = motionevent.getY();
			// A start point of 0 was cleared by up or cancel, so the first move reseeds it. For
			// example, down at 300 and a move to 320 gives 320 > 300, which triggers
			// loadIntentData.
			if (activity.picHeight == 0.0F)
				activity.picHeight = activity.picWidth;
			if (activity.picWidth > activity.picHeight) {
				activity.loadIntentData();
				return true;
			}
			break;
		}
		return false;
	}
}
