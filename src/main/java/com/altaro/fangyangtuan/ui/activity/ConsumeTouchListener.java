/*
 * Touch listener that swallows every touch on the view it is attached to.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener
    implements android.view.View.OnTouchListener {

	final NewRevelationActivity activity;

	ConsumeTouchListener(NewRevelationActivity newrevelationactivity) {
		super();
		activity = newrevelationactivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true marks each event as consumed, so the view's own click or scroll handling
		// never receives it.
		return true;
	}
}
