/*
 * Lets a downward drag stretch the header image while the list is at the top. Down stores the
 * start Y in both fields, each move calls updateImageHeight while the finger is below that start,
 * and up or cancel resets and runs imageZoomAnimator for 200 ms.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.MotionEvent;
import android.view.View;

// 滚动监听
class ShareDetailScrollTouchListener implements View.OnTouchListener {

	final NewShareDetailActivity activity;

	ShareDetailScrollTouchListener(NewShareDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		view.requestFocusFromTouch();

		// 如果不在顶部无法放大
		if (!activity.atTop) {
			return false;
		}

		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				activity.touchDownY = event.getY();
				// A touchUpY of 0 means no down event was recorded, so the first move becomes the
				// reference.
				if (activity.touchUpY == 0) {
					activity.touchUpY = activity.touchDownY;
				}

				if (activity.touchDownY > activity.touchUpY)
					activity.updateImageHeight();
				else return false;
				return true;

			case MotionEvent.ACTION_DOWN:
				activity.touchDownY = activity.touchUpY = event.getY();
				break;

			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				activity.touchUpY = 0;
				activity.imageZoomAnimator.startAnimation(200);
				break;
		}
		return false;
	}
}
