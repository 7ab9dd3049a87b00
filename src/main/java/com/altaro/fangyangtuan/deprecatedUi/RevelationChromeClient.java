/*
 * WebChromeClient for the revelation page that closes the activity through exitPage when the page
 * closes its window, and swallows console messages.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class RevelationChromeClient extends WebChromeClient {
	final RevelationActivity activity;

	RevelationChromeClient(final RevelationActivity revelationActivity) {
		super();

		activity = revelationActivity;
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		return true;
	}

	@Override
	public void onCloseWindow(WebView window) {
		super.onCloseWindow(window);

		activity.exitPage();
	}

	@Override
	public void onProgressChanged(WebView webView, int newProgress) {
		super.onProgressChanged(webView, newProgress);
	}
}
