package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Decides where each link in the page goes. Web links stay in this WebView. App links open the
 * installed app. The three login result pages are hidden while their HTML is read.
 */
class WebPageClient extends WebViewClient {
    final WebViewActivity activity;

    WebPageClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean override = true;
        if (url != null) {
            // Any URL starting with "http" (https too) is rewritten by toMobileYixunUrl and loaded
            // here. openUrl stores the rewritten address, not the one that was clicked.
            if (url.startsWith("http")) {
                String mobileUrl = PublicFunction.toMobileYixunUrl(url);
                activity.webView.loadUrl(mobileUrl);
                activity.openUrl = mobileUrl;
                override = true;
            } else if (url.startsWith("tmall://")
                    && PublicFunction.isPackageInstalled(activity, "com.tmall.wireless")) {
                // Reached only when both the scheme and the installed package match. If the
                // package is missing, the URL falls through to the default branch below.
                Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                view.getContext().startActivity(intent1);
                override = true;
            } else if (url.startsWith("taobao://")
                    && PublicFunction.isPackageInstalled(activity, "com.taobao.taobao")) {
                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                view.getContext().startActivity(intent2);
                override = true;
            } else if (url.startsWith("intent://m.jd.com/#Intent;scheme=openApp.jdMobile:")
                    && PublicFunction.isPackageInstalled(activity, "com.jingdong.app.mall")) {
                String MY_REGEX = "scheme=([^;]+)\\;";
                Pattern p = Pattern.compile(MY_REGEX);
                Matcher m = p.matcher(url);
                while (m.find()) {
                    String group1 = m.group(0);
                    if (group1.startsWith("scheme=")) {
                        String group2 = m.group(1);
                        Intent intent3 = new Intent(Intent.ACTION_VIEW, Uri.parse(group2));
                        view.getContext().startActivity(intent3);
                        override = true;
                    }
                }
            } else {
                // Other schemes, and app schemes whose package is not installed, get the
                // WebViewClient default.
                override = super.shouldOverrideUrlLoading(view, url);
            }
        } else {
            // A null URL resets the activity's progress before taking the default path.
            activity.setProgress(0);
            override = super.shouldOverrideUrlLoading(view, url);
        }
        return override;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // For these three prefixes the page is hidden behind the loading view, and super is not
        // called.
        if (PublicFunction.isLoginResultUrl(url)) {
            activity.showLoading();
            activity.webView.setVisibility(View.INVISIBLE);
        } else {
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // For the same prefixes the body HTML is passed to window.htmlout. This only works if an
        // object with that name is exposed to the page.
        if (url.startsWith(AppConstants.QQ_AFTER_LOGIN_URL)
                || url.startsWith(AppConstants.WEIBO_BIND_LOGIN_URL)
                || url.startsWith(AppConstants.TAOBAO_BIND_LOGIN_URL)) {
            view.loadUrl("javascript:window.htmlout.getHtml(document.body.innerHTML);");
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        //证书有问题时不继续加载
        handler.cancel();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        // After any load failure the WebView is set to GONE. Nothing in this class makes it
        // visible again.
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.webView.loadUrl("");
        activity.webView.setVisibility(View.GONE);
        ToastUtils.showToast(R.string.toast_loading_failed);
    }
}
