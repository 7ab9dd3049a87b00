/*
 * Touch listener that returns true for every event, so the view it is set on consumes all touches.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class TagSearchTouchListener implements View.OnTouchListener {
	final TagSearchActivity activity;

	TagSearchTouchListener(TagSearchActivity act) {
		this.activity = act;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
