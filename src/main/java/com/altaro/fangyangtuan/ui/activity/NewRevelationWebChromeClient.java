/*
 * Handles browser events for the NewRevelationActivity web view. Console messages are reported as
 * handled, a window close from the page leaves the screen through goBack, and progress goes to the
 * default handler.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class NewRevelationWebChromeClient extends WebChromeClient {

    final NewRevelationActivity activity;

    NewRevelationWebChromeClient (NewRevelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return true;
    }

    @Override
    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
        activity.goBack();
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}
