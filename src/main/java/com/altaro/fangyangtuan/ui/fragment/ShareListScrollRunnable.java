/*
 * OtherAccountShareListCallback posts this after a later page loads. TwoWayView is a RecyclerView,
 * whose smoothScrollBy takes x and then y pixel distances.
 */
package com.altaro.fangyangtuan.ui.fragment;

class ShareListScrollRunnable implements Runnable {
    final OtherAccountShareListCallback callback;

    ShareListScrollRunnable(OtherAccountShareListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.shareList.smoothScrollBy(200, 1000);
    }
}
