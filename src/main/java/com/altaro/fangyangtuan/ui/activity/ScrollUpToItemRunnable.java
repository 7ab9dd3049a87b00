/*
 * Removes an item whose row is above the visible area straight from the adapter, 350 ms after the
 * delete, with no collapse animation.
 */
package com.altaro.fangyangtuan.ui.activity;

/**
 * 移除位于可见区域上方的Item
 */
class ScrollUpToItemRunnable implements Runnable {
    final DeleteFavouriteCallback owner;
    final int position;

    ScrollUpToItemRunnable(DeleteFavouriteCallback owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        owner.activity.favouriteAdapter.removeItem(position);
    }
}
