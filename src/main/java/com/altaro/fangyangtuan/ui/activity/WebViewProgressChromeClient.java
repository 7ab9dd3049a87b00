/*
 * Drives the WebView activity's progress bar from load progress and closes the web view when page
 * script asks to close the window. Console messages are consumed.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebViewProgressChromeClient extends WebChromeClient {

    final WebViewActivity activity;

    WebViewProgressChromeClient(WebViewActivity webviewactivity) {
        activity = webviewactivity;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consolemessage) {
        // Returning true marks the message as handled, so it is not passed to the default console
        // logging.
        return true;
    }

    @Override
    public void onCloseWindow(WebView webview) {
        super.onCloseWindow(webview);
        activity.closeWebView();
    }

    @Override
    public void onProgressChanged(WebView webview, int i) {
        super.onProgressChanged(webview, i);
        // At 100 the bar turns INVISIBLE, keeping its space. Values of 1 to 99 show and update it.
        // A value of 0 leaves it unchanged.
        if (i == 100) {
            activity.progressBar.setVisibility(View.INVISIBLE);
        } else if (i > 0) {
            // 8 and 4 are View.GONE and View.INVISIBLE, so a hidden bar reappears. For example, i
            // = 45 shows the bar at 45.
            if (activity.progressBar.getVisibility() == 8 || activity.progressBar.getVisibility() == 4) {
                activity.progressBar.setVisibility(View.VISIBLE);
            }
            activity.progressBar.setProgress(i);
        }
    }
}
