/*
 * Chrome client for SheepDetailsActivity's WebView: a script closing its window ends the screen
 * through finishAfterError, and console messages are swallowed.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebChromeClientImpl extends WebChromeClient {
	final SheepDetailsActivity sheepActivity;

	WebChromeClientImpl(SheepDetailsActivity sheepdetailactivity) {
		super();
		sheepActivity = sheepdetailactivity;
	}

	@Override
	public void onCloseWindow(WebView webview) {
		super.onCloseWindow(webview);
		sheepActivity.finishAfterError();
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage consolemessage) {
		// Returning true marks each console message as handled, so none reach the default log.
		return true;
	}

	@Override
	public void onProgressChanged(WebView webview, int i) {
		super.onProgressChanged(webview, i);
	}
}
