package com.altaro.fangyangtuan.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class TouchConsumeListener implements View.OnTouchListener {
	final DetailWebViewActivity activity;
	
	TouchConsumeListener(DetailWebViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes every touch, so the view gets no further touch handling.
		return true;
	}
	
}
