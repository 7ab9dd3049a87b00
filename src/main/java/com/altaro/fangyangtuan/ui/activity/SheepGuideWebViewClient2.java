/*
 * Controls page loading in the guide screen's web view. Links starting with http load in the same
 * web view and become the current guideUrl, and the progress indicator is shown from page start
 * until page finish. When a page finishes, the web view's height is set to wrap its content; on a
 * load error the view is blanked, hidden and a failure toast shown. SSL certificate errors cancel
 * the load.
 */
package com.altaro.fangyangtuan.ui.activity;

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
import com.altaro.fangyangtuan.utils.ToastUtils;

class SheepGuideWebViewClient2 extends WebViewClient {
	final SheepGuideActivity activity;

	SheepGuideWebViewClient2(SheepGuideActivity act) {
		activity = act;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean result;

		// Every non-null URL is consumed by returning true, so a link not starting with http is
		// neither loaded here nor handed to the WebView.
		if (url != null) {
			if (url.startsWith("http")) {
				activity.webView.loadUrl(url);
				activity.loadingProgress.setVisibility(View.VISIBLE);
				activity.guideUrl = url;
			}

			result = true;
		} else {
			// A null URL resets the activity's progress to 0 and falls back to the default
			// handling.
			activity.setProgress(0);
			result = super.shouldOverrideUrlLoading(view, url);
		}

		return result;
	}

	@Override
	public void onPageStarted(WebView view, String s, Bitmap bitmap) {
		activity.loadingProgress.setVisibility(View.VISIBLE);
		super.onPageStarted(view, s, bitmap);
	}

	@Override
	public void onPageFinished(WebView view, String s) {
		super.onPageFinished(view, s);
		activity.setLoadingVisible(true);
		activity.loadingProgress.setVisibility(View.GONE);

		// The cast requires the web view to sit in a RelativeLayout; WRAP_CONTENT lets it grow to
		// the loaded page's height.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.webView.getLayoutParams();
		layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		activity.webView.setLayoutParams(layoutParams);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// Cancelling refuses the page that has the certificate error, so that page does not load.
		handler.cancel();
		activity.setLoadingVisible(true);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// The web view is reloaded with an empty URL and then hidden, so the failed page is not
		// left showing.
		activity.webView.loadUrl("");
		activity.webView.setVisibility(View.GONE);
		ToastUtils.showToast(R.string.toast_loading_failed);
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
		// Both overloads defer to the default, which returns null so the WebView fetches the
		// resource itself.
		return super.shouldInterceptRequest(view, request);
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		return super.shouldInterceptRequest(view, url);
	}
}
