package com.altaro.fangyangtuan.ui.activity;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client for the guide screen.
 */
class SheepGuideChromeClient2 extends WebChromeClient {
	final SheepGuideActivity activity;

	SheepGuideChromeClient2(SheepGuideActivity act) {
		activity = act;
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		// Returning true marks every console message as handled, so none reach the default log.
		return true;
	}

	@Override
	public void onCloseWindow(WebView window) {
		super.onCloseWindow(window);
		// A page script closing its window also closes this screen.
		activity.closePage();
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
	}
}
