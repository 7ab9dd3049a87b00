/*
 * Controls page loading in the share detail WebView. Network images are blocked and the loading
 * bar is shown while a page loads. When loading finishes, images are allowed again, the view grows
 * to its content and the bottom sections are shown. SSL errors cancel the load, and other load
 * errors hide the WebView behind a toast. Link taps are routed through handleUrlJump, and the page
 * URL that is loaded in place is remembered for sharing.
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
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

class ShareDetailWebViewClient extends WebViewClient
{

    final NewShareDetailActivity activity;

    ShareDetailWebViewClient(NewShareDetailActivity newsharedetailactivity)
    {
        super();
        activity = newsharedetailactivity;
    }

    /**
     * For any non-null URL this returns true, so the WebView never navigates by itself. A URL is
     * loaded here only when it starts with "http" and handleUrlJump accepts it. Every other
     * non-null URL is dropped.
     */
    public boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        boolean handled = true;
        if(s != null)
        {
            if(s.startsWith("http") && PublicFunction.handleUrlJump(s, activity))
            {
                // Images are blocked before loadUrl, so the page text arrives first.
                // onPageFinished turns images back on.
                activity.webView.getSettings().setBlockNetworkImage(true);
                activity.webView.loadUrl(s);
                activity.loadingBar.setVisibility(View.VISIBLE);
                // shareUrl follows each page loaded in place, so a later share uses the page
                // currently shown.
                activity.shareUrl = s;
            }
        } else
        {
            // Only a null URL falls through to the default handling, after the progress is reset
            // to 0.
            activity.setProgress(0);
            handled = super.shouldOverrideUrlLoading(webview, s);
        }
        return handled;
    }

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		
		activity.webView.getSettings().setBlockNetworkImage(true);
		activity.loadingBar.setVisibility(View.VISIBLE);

		super.onPageStarted(view, url, favicon);
		
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {

		super.onPageFinished(view, url);
		// Unblocking images here lets them load only after the page itself has finished.
		activity.webView.getSettings().setBlockNetworkImage(false);
		activity.setLoadingVisible(true);
		activity.loadingBar.setVisibility(View.GONE);
        // This cast requires the WebView's parent to be a RelativeLayout. WRAP_CONTENT then lets
        // the view grow to the full page height inside the outer layout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)activity.webView.getLayoutParams();
        layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        activity.webView.setLayoutParams(layoutParams);
    	activity.bottomChildLayout.setVisibility(View.VISIBLE);
    	activity.moreLayout.setVisibility(View.VISIBLE);		
	}
	
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url)
    {
        // Both intercept overrides only delegate. The default result is null, so every request
        // loads normally.
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request)
    {
        return super.shouldInterceptRequest(view, request);
    }
	
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// cancel() stops the load instead of continuing past the certificate error.
		handler.cancel();
		activity.loadingBar.setVisibility(View.GONE);
		activity.setLoadingVisible(true);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {

		super.onReceivedError(view, errorCode, description, failingUrl);
		activity.loadingBar.setVisibility(View.GONE);
		activity.webView.loadUrl("");
		// The WebView is hidden, so after a failed load only the toast reports the error.
		activity.webView.setVisibility(View.GONE);
		ToastUtils.showToast(R.string.toast_loading_failed);
		
	}
	
}
