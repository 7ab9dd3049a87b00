package com.altaro.fangyangtuan.ui.fragment;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.altaro.fangyangtuan.ui.activity.NewSheepDetailActivity;

/**
 * Chrome client for the product detail page's WebView.
 */
class SheepWebChromeClient extends WebChromeClient {
	final SheepDetailFragment fragment;

	SheepWebChromeClient(SheepDetailFragment fragment) {
		this.fragment = fragment;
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
		((NewSheepDetailActivity) fragment.getActivity()).goBack();
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
	}
}
