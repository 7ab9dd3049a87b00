/*
 * When run, makes ShareActivity's emoticon panel visible.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;

class ShowLoadingViewRunnable implements Runnable {
	final ShareActivity shareActivity;

	ShowLoadingViewRunnable(ShareActivity shareactivity) {
		super();
		this.shareActivity = shareactivity;
	}

	public void run() {
		shareActivity.emoticonsView.setVisibility(View.VISIBLE);
	}
}
