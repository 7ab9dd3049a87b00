/*
 * Web view client for DetailWebViewActivity that decides how each navigation is handled. HTTP(S)
 * links are rewritten by PublicFunction.toMobileYixunUrl and loaded in the activity's own WebView,
 * and openUrl records that address. Several app-specific schemes go to installed apps through
 * ACTION_VIEW intents. The view is also hidden behind a loading indicator while login result pages
 * load. After certain login pages it passes the page body to a JavaScript bridge, and on a load
 * error it hides the view and toasts.
 */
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

class DetailWebViewClient extends WebViewClient {
	final DetailWebViewActivity activity;
	
	DetailWebViewClient(DetailWebViewActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (null != url) {
			// Matches both http and https. The rewritten URL is loaded here and true is returned,
			// so the WebView does not also load the original.
			if (url.startsWith("http")) {
				String jumpUrl = PublicFunction.toMobileYixunUrl(url);
				activity.webView.loadUrl(jumpUrl);
				activity.openUrl = jumpUrl;
			} else if (url.startsWith("tmall://")) {
				// If the package is not installed, nothing is launched. True is still returned, so
				// the WebView does not navigate to the link.
				if (PublicFunction.isPackageInstalled(activity, "com.tmall.wireless")) {
					view.getContext().startActivity(
							new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				}
			} else if (url.startsWith("taobao://")) {
				if (PublicFunction.isPackageInstalled(activity, "com.taobao.taobao")) {
					view.getContext().startActivity(
							new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				}
			} else if (url.startsWith("intent://m.jd.com/#Intent;scheme=openApp.jdMobile:")) {
				if (PublicFunction.isPackageInstalled(activity, "com.jingdong.app.mall")) {
					String scheme = null;
					// group(1) runs up to the first ';', and never past a '['. Each match
					// launches the scheme it found.
					Pattern schemePattern = Pattern.compile("scheme=([^;\\[]+)\\;");
					Matcher schemeMatcher = schemePattern.matcher(url);
					while (schemeMatcher.find()) {
					    scheme = schemeMatcher.group(0);
					    // group(0) is the whole match, which starts with "scheme=" by the pattern,
					    // so this test passes on every match. For "scheme=abc;", group(1) is
					    // "abc".
					    if (scheme.startsWith("scheme=")) {
					    	scheme = schemeMatcher.group(1);
					    	view.getContext().startActivity(
									new Intent(Intent.ACTION_VIEW, Uri.parse(scheme)));
					    }
					}
				} 
			} else if (url.startsWith("openapp.jdmobile:")) {
				if (PublicFunction.isPackageInstalled(activity, "com.jingdong.app.mall")) {
					view.getContext().startActivity(
							new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				}
			} else {
				// Any other scheme goes to default handling, and its return value decides whether
				// the WebView loads the URL itself.
				return super.shouldOverrideUrlLoading(view, url);
			}
		} else {
			// A null URL resets the activity's progress to 0 before default handling.
			activity.setProgress(0);
			return super.shouldOverrideUrlLoading(view, url);
		}
		// Every handled branch reaches this line, telling the WebView the app has dealt with the
		// URL.
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// Login result pages load hidden behind the activity's loading indicator, and the
		// superclass call is skipped for them.
		if (PublicFunction.isLoginResultUrl(url)) {
			activity.showLoading();
			activity.webView.setVisibility(View.INVISIBLE);
		} else {
			super.onPageStarted(view, url, favicon);
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (url.startsWith(AppConstants.QQ_AFTER_LOGIN_URL)
				|| url.startsWith(AppConstants.WEIBO_BIND_LOGIN_URL)
				|| url.startsWith(AppConstants.TAOBAO_BIND_LOGIN_URL)) {
			// Runs script in the page that passes document.body.innerHTML to
			// window.htmlout.getHtml. It only reaches the app if the WebView exposes an interface
			// under that name.
			view.loadUrl("javascript:window.htmlout.getHtml(document.body.innerHTML);");
		}
		super.onPageFinished(view, url);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		handler.cancel();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// Clears the view with an empty load, removes it from layout with GONE, and shows the
		// loading-failed toast.
		activity.webView.loadUrl("");
		activity.webView.setVisibility(View.GONE);
		ToastUtils.showToast(R.string.toast_loading_failed);
	}
	
}
