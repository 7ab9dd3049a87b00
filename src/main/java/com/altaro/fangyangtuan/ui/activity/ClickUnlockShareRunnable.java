/*
 * Runs 500 ms after a type "3" favourite is opened and sets hasMore back to true, so item taps are
 * accepted again.
 */
package com.altaro.fangyangtuan.ui.activity;

/**
 * Share点击检查间隔处理
 */
class ClickUnlockShareRunnable implements Runnable {
    final FavouriteItemClickListener parent;

    ClickUnlockShareRunnable(FavouriteItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.hasMore = true;
    }
}
