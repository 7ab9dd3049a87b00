/*
 * FragmentListCallback posts this 1300 ms after a later page of shares is shown; it calls
 * smoothScrollBy on ShareFragment's share list.
 */
package com.altaro.fangyangtuan.ui.fragment;

class ListScrollRunnable implements Runnable {
    final FragmentListCallback owner;

    ListScrollRunnable(FragmentListCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        owner.outer.shareListView.smoothScrollBy(700, 1000);
    }
}
