/*
 * Scrolls the callback activity's reply list by 150 over 1000 ms, so that rows appended by a
 * load-more come into view.
 */
package com.altaro.fangyangtuan.ui.activity;

/**
 * Reply list scroller runnable
 */
class ListScrollRunnable implements Runnable {

    final ReplyListCallback owner;

    ListScrollRunnable(final ReplyListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.replyList.smoothScrollBy(150, 1000);
    }

}
