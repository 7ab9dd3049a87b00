/*
 * Web chrome client for the guide activity's web view; it passes window-close requests up to the
 * activity.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class SheepGuideChromeClient extends WebChromeClient {
    final NewSheepGuideActivity newSheepGuideActivity;

    SheepGuideChromeClient(NewSheepGuideActivity newSheepGuideActivity) {
        this.newSheepGuideActivity = newSheepGuideActivity;
    }

    /**
     * Returning true marks every console message as handled, so the WebView does not log them
     * itself.
     */
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return true;
    }

    @Override
    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
        // When a page closes its window, the activity's exitPage is called.
        newSheepGuideActivity.exitPage();
    }

    /**
     * Only forwards to the default handling; the progress value is not used here.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}
