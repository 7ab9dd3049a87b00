/*
 * Runs 500 ms after a type "4" favourite is opened and sets hasMore back to true, so item taps are
 * accepted again.
 */
package com.altaro.fangyangtuan.ui.activity;

/**
 * Revelation点击检查间隔处理
 */
class ClickUnlockRevelationRunnable implements Runnable {
    final FavouriteItemClickListener parent;

    ClickUnlockRevelationRunnable(FavouriteItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.hasMore = true;
    }
}
