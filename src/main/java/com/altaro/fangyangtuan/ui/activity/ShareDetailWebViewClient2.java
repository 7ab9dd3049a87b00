/*
 * Drives page loading in the share detail WebView. Link clicks are routed through
 * PublicFunction.handleUrlJump, and only links it accepts are loaded in place. Network images are
 * blocked from page start until page finish, and loadingBar is shown for the same span. When a
 * page finishes, the WebView is resized to wrap its content. SSL and load errors hide loadingBar,
 * and a load error also hides the WebView and toasts a failure.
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

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

class ShareDetailWebViewClient2 extends WebViewClient {

	final ThirdShareDetailActivity activity;
	
	ShareDetailWebViewClient2(ThirdShareDetailActivity thirdsharedetailactivity) {
        activity = thirdsharedetailactivity;
    }

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Any non-null URL returns true, so the WebView never loads it by itself. A URL is loaded
		// only when it starts with "http" (which also covers "https") and handleUrlJump returns
		// true.
		if(url != null) {
            if (url.startsWith("http")) {
                if (PublicFunction.handleUrlJump(url, activity)) {
                    activity.contentWebView.getSettings().setBlockNetworkImage(true);
                    activity.contentWebView.loadUrl(url);
                    activity.loadingBar.setVisibility(View.VISIBLE);
                    // detailUrl tracks the page now being shown.
                    activity.detailUrl = url;
                }
            }
            return true;
        } else {
            // A null URL resets the activity's progress and falls back to the default handling.
            activity.setProgress(0);
        }
		return super.shouldOverrideUrlLoading(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// Images stay blocked until onPageFinished unblocks them.
		activity.contentWebView.getSettings().setBlockNetworkImage(true);
		activity.loadingBar.setVisibility(View.VISIBLE);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
        activity.contentWebView.getSettings().setBlockNetworkImage(false);
        activity.setLoadingVisible(true);
        activity.loadingBar.setVisibility(View.GONE);
        android.widget.RelativeLayout.LayoutParams layoutparams = (android.widget.RelativeLayout.LayoutParams) activity.contentWebView.getLayoutParams();
        // -2 is LayoutParams.WRAP_CONTENT, so the view grows to the full height of the loaded
        // page.
        layoutparams.height = -2;
        activity.contentWebView.setLayoutParams(layoutparams);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// The load is cancelled rather than continued after the certificate error.
		handler.cancel();
		activity.loadingBar.setVisibility(View.GONE);
		activity.setLoadingVisible(true);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		activity.loadingBar.setVisibility(View.GONE);
		activity.contentWebView.loadUrl("");
		// The whole content area is hidden, and the failure toast replaces the page.
		activity.contentWebView.setVisibility(View.GONE);
		ToastUtils.showToast(R.string.toast_loading_failed);
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
		return super.shouldInterceptRequest(view, request);
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		return super.shouldInterceptRequest(view, url);
	}

}
