/*
 * Consumes every touch on the view it is attached to, so those touches never reach views beneath
 * it.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class ShareDetailConsumeTouchListener implements View.OnTouchListener {

	final ThirdShareDetailActivity activity;
	
	ShareDetailConsumeTouchListener(ThirdShareDetailActivity thirdsharedetailactivity) {
        activity = thirdsharedetailactivity;
    }

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return true;
	}

}
