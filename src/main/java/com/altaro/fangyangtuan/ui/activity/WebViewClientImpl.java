package com.altaro.fangyangtuan.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Links of the detail page open in the same WebView. A page that fails to load hides the WebView.
 */
class WebViewClientImpl extends WebViewClient {

	final SheepDetailsActivity activity;

	WebViewClientImpl(SheepDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		activity.webView.setVisibility(View.GONE);
	}
}
