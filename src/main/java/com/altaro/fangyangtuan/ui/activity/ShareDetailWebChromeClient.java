/*
 * Chrome client for the share detail WebView. It suppresses console messages and exits the page
 * when the web content closes its window.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ShareDetailWebChromeClient extends WebChromeClient
{

    final NewShareDetailActivity activity;

    ShareDetailWebChromeClient(NewShareDetailActivity newsharedetailactivity)
    {
        super();
        activity = newsharedetailactivity;
    }

    public boolean onConsoleMessage(ConsoleMessage consolemessage)
    {
        // Returning true tells the WebView the message was handled, so it is not logged by
        // default.
        return true;
    }

    public void onCloseWindow(WebView webview)
    {
        super.onCloseWindow(webview);
        // exitPage runs after the default close handling.
        activity.exitPage();
    }

    public void onProgressChanged(WebView webview, int i)
    {
        super.onProgressChanged(webview, i);
    }
    
    
}
