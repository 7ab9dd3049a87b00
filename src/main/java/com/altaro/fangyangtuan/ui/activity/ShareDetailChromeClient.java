/*
 * Handles browser-chrome events for the share detail WebView. Console messages are swallowed, and
 * a window-close request from page script closes the whole detail page.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ShareDetailChromeClient extends WebChromeClient {

	final ThirdShareDetailActivity activity;
	
	ShareDetailChromeClient(ThirdShareDetailActivity thirdsharedetailactivity) {
        activity = thirdsharedetailactivity;
    }

	@Override
	public boolean onConsoleMessage(ConsoleMessage consolemessage) {
		// Returning true marks the message as handled, so it is not passed on to the default
		// console logging.
		return true;
	}

	@Override
	public void onCloseWindow(WebView window) {
		super.onCloseWindow(window);
        activity.closePage();
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
	}

}
