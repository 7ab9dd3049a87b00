/*
 * Scrolls the other-account reply list by 200 pixels over 1000 ms, reaching it through the
 * callback's fragment.
 */
package com.altaro.fangyangtuan.ui.fragment;

class OtherReplyScrollRunnable implements Runnable {
    final OtherReplyListCallback owner;

    OtherReplyScrollRunnable(OtherReplyListCallback callback) {
        super();
        this.owner = callback;
    }

    @Override
    public void run() {
        this.owner.owner.recyclerView.smoothScrollBy(200, 1000);
    }
}
