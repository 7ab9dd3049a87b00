package com.altaro.fangyangtuan.ui.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.utils.ToastUtils;

/**
 * Keeps in-page navigation inside this WebView and drives the screen's loading view.
 */
class WebViewClientImpl extends WebViewClient {
	final SheepDetailsActivity activity;

	WebViewClientImpl(SheepDetailsActivity act) {
		activity = act;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean result;

		// Every non-null URL is consumed here by returning true. An http or https link reloads in
		// this same WebView and becomes the new detailUrl. Other schemes are dropped without
		// loading.
		if (url != null) {
			if (url.startsWith("http")) {
				activity.webView.loadUrl(url);
				activity.showLoading();
				activity.detailUrl = url;
			}

			result = true;
		} else {
			// Only a null URL resets the progress and falls back to default handling.
			activity.setProgress(0);
			result = super.shouldOverrideUrlLoading(view, url);
		}

		return result;
	}

	@Override
	public void onPageStarted(WebView view, String s, Bitmap bitmap) {
		super.onPageStarted(view, s, bitmap);
		activity.showLoading();
	}

	@Override
	public void onPageFinished(WebView view, String s) {
		super.onPageFinished(view, s);
		activity.setLoadingVisible(true);

		// The cast requires the WebView's parent to be a RelativeLayout. Once the page is done,
		// the height switches to WRAP_CONTENT so the view fits its content.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.webView.getLayoutParams();
		layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		activity.webView.setLayoutParams(layoutParams);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// A certificate error cancels the load instead of proceeding.
		handler.cancel();
		activity.setLoadingVisible(true);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		activity.setLoadingVisible(true);
		// After a load error the content is replaced and the WebView hidden before the failure
		// toast.
		activity.webView.loadUrl("");
		activity.webView.setVisibility(View.GONE);
		ToastUtils.showToast(R.string.toast_loading_failed);
	}
}
