/*
 * Runs 500 ms after a type "1" favourite is opened and sets hasMore back to true, so item taps are
 * accepted again.
 */
package com.altaro.fangyangtuan.ui.activity;

/**
 * Detail点击检查间隔处理
 */
class ClickUnlockDetailRunnable implements Runnable {
    final FavouriteItemClickListener parent;

    ClickUnlockDetailRunnable(FavouriteItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.hasMore = true;
    }
}
