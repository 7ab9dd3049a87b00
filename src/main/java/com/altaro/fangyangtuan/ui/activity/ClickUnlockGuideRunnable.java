/*
 * Runs 500 ms after a type "2" favourite is opened and sets hasMore back to true, so item taps are
 * accepted again.
 */
package com.altaro.fangyangtuan.ui.activity;

/**
 * Guide点击检查间隔处理
 */
class ClickUnlockGuideRunnable implements Runnable {
    final FavouriteItemClickListener parent;

    ClickUnlockGuideRunnable(FavouriteItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.hasMore = true;
    }
}
