/*
 * Runnable that smooth-scrolls the fragment's shareListView by 700 pixels over 1000 ms when it
 * runs.
 */
package com.altaro.fangyangtuan.ui.fragment;

class SmoothScrollRunnable implements Runnable {

    SmoothScrollRunnable(ListLoadCallback listCallback) {
        this.callback = listCallback;
    }

    @Override
    public void run() {
        callback.fragment.shareListView.smoothScrollBy(700, 1000);
    }

    final ListLoadCallback callback;
}
