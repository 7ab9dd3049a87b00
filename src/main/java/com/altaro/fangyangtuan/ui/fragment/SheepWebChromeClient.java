package com.altaro.fangyangtuan.ui.fragment;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.altaro.fangyangtuan.ui.activity.NewSheepDetailActivity;

/**
 * Chrome client of the detail page's WebView: page console messages are not logged, and a page
 * that closes its window closes the detail screen.
 */
class SheepWebChromeClient extends WebChromeClient {

    final SheepDetailFragment fragment;

    SheepWebChromeClient(SheepDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return true;
    }

    @Override
    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
        ((NewSheepDetailActivity) fragment.getActivity()).goBack();
    }
}
