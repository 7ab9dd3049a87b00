/*
 * Scrolls the reply ListView by 150 pixels over 1000 ms; ReplyListCallback posts it after later
 * pages load.
 */
package com.altaro.fangyangtuan.ui.fragment;

class ReplyListScrollRunnable implements Runnable {
    final ReplyListCallback owner;

    ReplyListScrollRunnable(ReplyListCallback callback) {
        super();
        this.owner = callback;
    }

    @Override
    public void run() {
        this.owner.owner.listView.smoothScrollBy(150, 1000);
    }
}
