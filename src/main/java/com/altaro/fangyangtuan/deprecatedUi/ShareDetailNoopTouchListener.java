/*
 * Touch listener that returns true for every event, consuming all touches on the view it is
 * attached to.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.view.MotionEvent;
import android.view.View;

class ShareDetailNoopTouchListener implements View.OnTouchListener {
	final NewShareDetailActivity activity;

	ShareDetailNoopTouchListener(final NewShareDetailActivity shareDetailActivity) {
		activity = shareDetailActivity;
	}

	@Override
	public boolean onTouch(View mContentView, MotionEvent event) {
		return true;
	}
}
