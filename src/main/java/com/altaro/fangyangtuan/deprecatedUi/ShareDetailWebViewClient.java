/*
 * WebViewClient for the share-detail page. It keeps link clicks inside the WebView, blocks network
 * images during a load and releases them when the page finishes, and shows or hides the progress
 * bar around each load. On an SSL error the load is cancelled. On other load errors the WebView is
 * hidden and a toast is shown.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

class ShareDetailWebViewClient extends WebViewClient {
	final NewShareDetailActivity activity;

	ShareDetailWebViewClient(NewShareDetailActivity shareDetailActivity) {
		super();
		activity = shareDetailActivity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Any non-null URL returns true, so the WebView never navigates by itself. Only
		// "http"-prefixed URLs (https included) that handleUrlJump accepts are loaded here, which
		// also updates shareUrl; all others are dropped.
		if (url != null) {
			if (url.startsWith("http")) {
				if (PublicFunction.handleUrlJump(url, activity)) {
					activity.webView.getSettings().setBlockNetworkImage(true);
					activity.webView.loadUrl(url);
					activity.loadingProgressBar2.setVisibility(View.VISIBLE);
					activity.shareUrl = url;
				}
			}
			return true;
		}

		activity.setProgress(0);
		return super.shouldOverrideUrlLoading(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.webView.getSettings().setBlockNetworkImage(true);
		activity.loadingProgressBar2.setVisibility(View.VISIBLE);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Images are unblocked only after the page has finished, so they load last.
		activity.webView.getSettings().setBlockNetworkImage(false);

		activity.setLoadingVisible(true);

		activity.loadingProgressBar2.setVisibility(View.GONE);

		// The cast requires the WebView's layout params to be RelativeLayout params. WRAP_CONTENT
		// lets the view size itself to the loaded page.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.webView.getLayoutParams();
		params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		activity.webView.setLayoutParams(params);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// Cancelling refuses the page instead of proceeding past the certificate error.
		handler.cancel();
		activity.loadingProgressBar2.setVisibility(View.GONE);
		activity.setLoadingVisible(true);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		activity.loadingProgressBar2.setVisibility(View.GONE);

		activity.webView.loadUrl("");
		activity.webView.setVisibility(View.GONE);

		ToastUtils.showToast(R.string.toast_loading_failed);
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(final WebView webView, final WebResourceRequest request) {
		return super.shouldInterceptRequest(webView, request);
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(final WebView webView, final String url) {
		return super.shouldInterceptRequest(webView, url);
	}

}
