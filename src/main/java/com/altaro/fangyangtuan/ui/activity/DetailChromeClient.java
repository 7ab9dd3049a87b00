/*
 * Chrome client for DetailWebViewActivity's WebView. It swallows console messages, closes the
 * activity's web view when the page closes its window, and drives the activity's progress bar from
 * load progress.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class DetailChromeClient extends WebChromeClient {
	final DetailWebViewActivity activity;
	
	DetailChromeClient(DetailWebViewActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		// Returning true marks each console message as handled, so it is not passed on to default
		// logging.
		return true;
	}

	@Override
	public void onCloseWindow(WebView window) {
		super.onCloseWindow(window);
		activity.closeWebView();
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		// At 100 the bar is hidden but keeps its layout space (INVISIBLE). Values 1–99 show it and
		// set the progress, and 0 changes nothing.
		if (newProgress == 100) {
			activity.progressBar.setVisibility(View.INVISIBLE);
		} else if (newProgress > 0) {
			if (activity.progressBar.getVisibility() == View.GONE
					|| activity.progressBar.getVisibility() == View.INVISIBLE) {
				activity.progressBar.setVisibility(View.VISIBLE);
			}
			activity.progressBar.setProgress(newProgress);
		}
	}
	
}
