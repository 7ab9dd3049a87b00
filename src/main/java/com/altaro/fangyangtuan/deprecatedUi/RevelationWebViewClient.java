/*
 * Drives the activity's article WebView. Http links go to PublicFunction.handleUrlJump and are
 * loaded in place when it returns true. Network images are blocked while a page loads and
 * unblocked when it finishes, and the loading bar follows each page. An SSL error cancels the
 * load; any other load error hides the web view and shows a toast. Both interception hooks defer
 * to the default.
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

class RevelationWebViewClient extends WebViewClient {
    final RevelationActivity activity;

    RevelationWebViewClient(RevelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A null url gets the default handling after progress is reset to 0; every non-null url is
        // consumed here by returning true.
        if (url != null) {
            // Non-http urls, and http urls for which handleUrlJump returns false, are consumed but
            // not loaded.
            if (url.startsWith("http")) {
                if (PublicFunction.handleUrlJump(url, activity)) {
                    activity.contentWebView.getSettings().setBlockNetworkImage(true);
                    activity.contentWebView.loadUrl(url);
                    activity.loadingBar.setVisibility(View.VISIBLE);
                    // articleUrl records the page now loading in the web view.
                    activity.articleUrl = url;
                }
            }
        } else {
            activity.setProgress(0);
            return super.shouldOverrideUrlLoading(view, url);
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Images stay blocked until onPageFinished turns them back on.
        activity.contentWebView.getSettings().setBlockNetworkImage(true);
        activity.loadingBar.setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        /*页面加载完成，加载网络图片*/
        activity.contentWebView.getSettings().setBlockNetworkImage(false);
        activity.setLoadingVisible(true);
        activity.loadingBar.setVisibility(View.GONE);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) activity.contentWebView.getLayoutParams();
        // Resetting the height to WRAP_CONTENT lets the web view grow to the loaded page's height;
        // the cast requires its parent to be a RelativeLayout.
        lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        activity.contentWebView.setLayoutParams(lp);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // cancel() stops the load instead of going past the certificate error.
        handler.cancel();
        activity.loadingBar.setVisibility(View.GONE);
        activity.setLoadingVisible(true);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.loadingBar.setVisibility(View.GONE);
        activity.contentWebView.loadUrl("");
        // The view is removed from the layout with GONE and a toast reports the failure.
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
