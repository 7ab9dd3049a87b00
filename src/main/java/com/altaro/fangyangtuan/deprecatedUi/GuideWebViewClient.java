/*
 * Drives the activity's WebView through link clicks and page loads. Accepted http links are
 * reloaded in the same view with network images blocked and the loading bar shown; once a page
 * finishes, images are unblocked, the bar hidden and the WebView resized to wrap its content.
 * Certificate errors cancel the load, and other load errors hide the WebView and toast a failure.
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

class GuideWebViewClient extends WebViewClient {

	final NewSheepGuideActivity activity;
	
	GuideWebViewClient(NewSheepGuideActivity act0) {
		activity = act0;
	}
	
	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view,
			String url) {
		return super.shouldInterceptRequest(view, url);
	}
	
	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view,
			WebResourceRequest request) {
		return super.shouldInterceptRequest(view, request);
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Every non-null URL returns true, so WebView never follows it itself; only http or https
		// links that handleUrlJump accepts are loaded, and any other URL is dropped.
		boolean result = true;
		if (url != null) {
			if (url.startsWith("http")) {	//http网页跳转
				boolean flag = PublicFunction.handleUrlJump(url, activity);
				if (flag) {
					activity.webView.getSettings().setBlockNetworkImage(true);
					activity.webView.loadUrl(url);
					activity.loadingBar.setVisibility(View.VISIBLE);
					activity.detailUrl = url;
				}
			}
		} else {
			// A null URL resets the activity's progress and falls back to WebView's default
			// handling.
			activity.setProgress(0);
			result = super.shouldOverrideUrlLoading(view, url);
		}
		return result;
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// Blocking network images lets the page text load first; onPageFinished lifts the block.
		activity.webView.getSettings().setBlockNetworkImage(true);
		activity.loadingBar.setVisibility(View.VISIBLE);
		super.onPageStarted(view, url, favicon);
	}
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);		
		activity.webView.getSettings().setBlockNetworkImage(false);
		activity.setLoadingVisible(true);
		activity.loadingBar.setVisibility(View.GONE);
		// The cast assumes the WebView sits in a RelativeLayout; WRAP_CONTENT lets it grow to the
		// rendered page height.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.webView.getLayoutParams();
		params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		activity.webView.setLayoutParams(params);
	}
	
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		//证书有问题时取消访问
		handler.cancel();
		activity.loadingBar.setVisibility(View.GONE);
		activity.setLoadingVisible(true);
	}
	
	@Override
	public void onReceivedError(WebView view,
			int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		activity.loadingBar.setVisibility(View.GONE);
		activity.webView.loadUrl("");
		activity.webView.setVisibility(View.GONE);
		ToastUtils.showToast(R.string.toast_loading_failed);
	}
	
}
