/*
 * Chrome client for the guide page's WebView: a script-driven window close leaves the page through
 * exitPage, and console output is swallowed.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class GuideWebChromeClient extends WebChromeClient {

	final NewSheepGuideActivity activity;
	
	GuideWebChromeClient(NewSheepGuideActivity act0) {
		activity = act0;
	}
	
	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		// Returning true marks each console message as handled, so WebView does not log it.
		return true;
	}
	
	@Override
	public void onCloseWindow(WebView window) {
		super.onCloseWindow(window);
		activity.exitPage();
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
	}
	
}
