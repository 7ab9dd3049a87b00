/*
 * Hides the shared loadingLayout of a BaseActivity when run.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;

class HideViewRunnable implements Runnable {
	
	final BaseActivity activity;

	HideViewRunnable(BaseActivity baseactivity) {
        activity = baseactivity;
    }

	@Override
	public void run() {
		activity.loadingLayout.setVisibility(View.GONE);
	}

}
