/*
 * Touch listener whose onTouch returns true for every event, so the view it is set on consumes
 * each touch and the event is not passed on.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements android.view.View.OnTouchListener {

	final NewSheepDetailActivity activity;

	ConsumeTouchListener(NewSheepDetailActivity newSheepDetailActivity) {
		activity = newSheepDetailActivity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		return true;
	}
}
