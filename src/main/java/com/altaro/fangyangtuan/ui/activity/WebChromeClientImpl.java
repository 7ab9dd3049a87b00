package com.altaro.fangyangtuan.ui.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A page that closes its window closes the screen.
 */
class WebChromeClientImpl extends WebChromeClient {

	final SheepDetailsActivity activity;

	WebChromeClientImpl(SheepDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCloseWindow(WebView window) {
		super.onCloseWindow(window);
		activity.finish();
	}
}
