/*
 * Touch listener that turns a downward drag into a pull offset while the activity is scrolled to
 * the top. On lift or cancel it starts a 200 ms zoom-back animation. Events away from the top, or
 * not consumed, return false so the view scrolls normally.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.view.MotionEvent;
import android.view.View;

class RevelationTouchListener implements View.OnTouchListener {
	final RevelationActivity activity;

	RevelationTouchListener(final RevelationActivity revelationActivity) {
		activity = revelationActivity;
	}

	@Override
	public boolean onTouch(View mContentView, MotionEvent event) {
		mContentView.requestFocusFromTouch();
		if (activity.atTop) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				// Both fields start at the down position. Afterwards touchStartY tracks the latest
				// Y and touchCurrentY keeps the anchor.
				activity.touchCurrentY = activity.touchStartY = event.getY();

				return true;
			}

			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP: {
				activity.touchCurrentY = 0.f;
				activity.photoZoomAnimator.start(200L);

				break;
			}

			case MotionEvent.ACTION_MOVE: {
				activity.touchStartY = event.getY();
				// A value of 0 marks "no anchor", so a move that follows a lift, with no new down,
				// anchors at its own Y.
				if (activity.touchCurrentY == 0.f) {
					activity.touchCurrentY = activity.touchStartY;
				}
				// Down at 300 then a move to 340: 340 > 300, so the offset is applied and the
				// event consumed. A move to 280 falls through and returns false.
				if (activity.touchStartY > activity.touchCurrentY) {
					activity.applyPullOffset();

					return true;
				}

				break;
			}
			default:
				break;
			}
		}

		return false;
	}
}
