/*
 * Returning true for every event claims the whole gesture, so the view's own touch handling never
 * runs.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.view.MotionEvent;
import android.view.View;

class TouchConsumeListener implements View.OnTouchListener {

	final NewSheepGuideActivity activity;
	
	TouchConsumeListener(NewSheepGuideActivity act0) {
		activity = act0;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;	//消费所有触摸事件
	}

}
