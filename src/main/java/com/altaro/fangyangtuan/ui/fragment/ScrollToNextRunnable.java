/*
 * Smoothly scrolls the fragment's list 600 pixels over 1000 ms; ListCallbackRecommend posts it
 * after a later page arrives.
 */
package com.altaro.fangyangtuan.ui.fragment;

class ScrollToNextRunnable implements Runnable {

    final ListCallbackRecommend callback;

    ScrollToNextRunnable(ListCallbackRecommend callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.listView.smoothScrollBy(600, 1000);
    }
}
