/*
 * Controls page loading in the guide activity's web view: links are loaded in place, network
 * images are held back until a page finishes, and the host's loading bar, scroll view and more
 * layout are shown or hidden as loading starts, finishes or fails.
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

class SheepGuideWebViewClient extends WebViewClient {
    final NewSheepGuideActivity newSheepGuideActivity;

    SheepGuideWebViewClient(NewSheepGuideActivity newSheepGuideActivity) {
        this.newSheepGuideActivity = newSheepGuideActivity;
    }

    /**
     * Override page jumping behavior.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A null URL resets the host's progress to 0 and falls back to the default decision.
        if (url == null) {
            newSheepGuideActivity.setProgress(0);
            return super.shouldOverrideUrlLoading(view, url);
        }
        // Load http links in this view when the URL helper allows it.
        if (url.startsWith("http") && PublicFunction.handleUrlJump(url, newSheepGuideActivity)) {
            // Images stay blocked until onPageFinished unblocks them; detailUrl records the last
            // link followed this way.
            newSheepGuideActivity.webView.getSettings().setBlockNetworkImage(true);
            newSheepGuideActivity.webView.loadUrl(url);
            newSheepGuideActivity.loadingBar.setVisibility(View.VISIBLE);
            newSheepGuideActivity.detailUrl = url;
        }
        // Returning true stops the WebView's own load, so URLs that are not http or that the
        // helper rejects are not opened here.
        return true;
    }

    /**
     * Start load the page.
     */
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Blocking here too covers loads not started through shouldOverrideUrlLoading.
        newSheepGuideActivity.webView.getSettings().setBlockNetworkImage(true);
        newSheepGuideActivity.loadingBar.setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        newSheepGuideActivity.webView.getSettings().setBlockNetworkImage(false);
        newSheepGuideActivity.setLoadingVisible(true);
        newSheepGuideActivity.loadingBar.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) newSheepGuideActivity.webView
                .getLayoutParams();
        // Switching the height to WRAP_CONTENT lets the web view take the page's height before the
        // scroll view is shown.
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        newSheepGuideActivity.webView.setLayoutParams(params);
        newSheepGuideActivity.scrollView.setVisibility(View.VISIBLE);
        newSheepGuideActivity.moreLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, android.net.http.SslError error) {
        // Cancelling aborts the load on any certificate error; the loading bar is then hidden.
        handler.cancel();
        newSheepGuideActivity.loadingBar.setVisibility(View.GONE);
        newSheepGuideActivity.setLoadingVisible(true);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        newSheepGuideActivity.loadingBar.setVisibility(View.GONE);
        // An empty URL is loaded, then the view is hidden and a load-failure toast shown.
        newSheepGuideActivity.webView.loadUrl("");
        newSheepGuideActivity.webView.setVisibility(View.GONE);
        ToastUtils.showToast(R.string.toast_loading_failed);
    }

    /**
     * Both intercept overloads only defer to the default, so the WebView loads each request
     * itself.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }

    @SuppressWarnings("deprecation")
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
    }
}
