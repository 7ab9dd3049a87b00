/*
 * Drives loading in the fragment's WebView. It keeps the progress bar and network-image blocking
 * in step with page start and finish, sends link clicks through PublicFunction.handleUrlJump, and
 * hides the page on load errors. It writes the fragment's webView, progressBar and url fields
 * directly, so it relies on onCreateView having set them.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

class SheepWebViewClient extends WebViewClient {

    final SheepDetailFragment fragment;

    SheepWebViewClient(SheepDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every non-null URL is consumed by returning true. An http or https link loads in this
        // WebView, and is stored in fragment.url, only when handleUrlJump returns true. Other
        // schemes and rejected links are dropped, and only a null URL reaches the default
        // handling.
        if (url != null) {
            if (url.startsWith("http")) {
                if (PublicFunction.handleUrlJump(url, fragment.getActivity())) {
                    fragment.webView.getSettings().setBlockNetworkImage(true);
                    fragment.webView.loadUrl(url);
                    fragment.progressBar.setVisibility(View.VISIBLE);
                    fragment.url = url;
                }
            }
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        fragment.webView.getSettings().setBlockNetworkImage(true);
        fragment.progressBar.setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Images are unblocked once the page finishes. The WebView height is then reset to
        // wrap_content, which requires its layout params to be RelativeLayout.LayoutParams.
        fragment.webView.getSettings().setBlockNetworkImage(false);
        fragment.progressBar.setVisibility(View.GONE);
        ViewGroup.LayoutParams lp = fragment.webView.getLayoutParams();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lp;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        fragment.webView.setLayoutParams(params);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The load is cancelled on any SSL error and only the progress bar is hidden; no toast is
        // shown.
        handler.cancel();
        fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        fragment.progressBar.setVisibility(View.GONE);
        // The failed content is cleared, the WebView is set to GONE and a failure toast is shown.
        fragment.webView.loadUrl("");
        fragment.webView.setVisibility(View.GONE);
        ToastUtils.showToast(R.string.toast_loading_failed);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Both overloads return the default result and change no requests.
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
    }
}
