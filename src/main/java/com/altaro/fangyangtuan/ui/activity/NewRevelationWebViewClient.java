/*
 * Controls page loading for the NewRevelationActivity content WebView. Link taps stay inside this
 * view: an http or https link loads here only when PublicFunction.handleUrlJump allows it, and its
 * URL is saved in detailUrl. During each load, network images are blocked and the small progress
 * bar shows. onPageFinished lifts the block, hides the bar, lets the view wrap its content, and
 * reveals the sections below it. Errors hide the bar; a general error also hides the WebView and
 * shows a toast.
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

class NewRevelationWebViewClient extends WebViewClient {

    final NewRevelationActivity activity;

    NewRevelationWebViewClient (NewRevelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if(url != null) {
            // startsWith("http") covers both http and https; links with other schemes do nothing,
            // because of the return true below.
            if (url.startsWith("http")) {
                if (PublicFunction.handleUrlJump(url, activity)) {
                    activity.contentWebView.getSettings().setBlockNetworkImage(true);
                    activity.contentWebView.loadUrl(url);
                    activity.loadingProgressBar3.setVisibility(View.VISIBLE);
                    activity.detailUrl = url;
                }
            }
            // Returning true for every non-null URL stops the WebView from following the link
            // itself, so only the loadUrl above can change the page.
            return true;
        }
        else {
            activity.setProgress(0);
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Images stay off the network until onPageFinished clears this flag.
        activity.contentWebView.getSettings().setBlockNetworkImage(true);
        activity.loadingProgressBar3.setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.contentWebView.getSettings().setBlockNetworkImage(false);
        activity.setLoadingVisible(true);
        activity.loadingProgressBar3.setVisibility(View.GONE);
        RelativeLayout.LayoutParams viewLayoutParams =
                (RelativeLayout.LayoutParams) activity.contentWebView
                        .getLayoutParams();
        // Switching the height to WRAP_CONTENT once loading finishes lets the page take its full
        // length inside the surrounding layout.
        viewLayoutParams.height =
                RelativeLayout.LayoutParams.WRAP_CONTENT;
        activity.contentWebView.setLayoutParams(viewLayoutParams);
        activity.bottomChildLayout.setVisibility(View.VISIBLE);
        activity.moreLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedSslError(WebView view,
                                   SslErrorHandler handler, SslError error) {
        // The load is cancelled on any certificate error, and the loading state is then set the
        // same way as after a finished page.
        handler.cancel();
        activity.loadingProgressBar3.setVisibility(View.GONE);
        activity.setLoadingVisible(true);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.loadingProgressBar3.setVisibility(View.GONE);
        activity.contentWebView.loadUrl("");
        activity.contentWebView.setVisibility(View.GONE);
        ToastUtils.showToast(R.string.toast_loading_failed);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view,
                                                      WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
    }
}
