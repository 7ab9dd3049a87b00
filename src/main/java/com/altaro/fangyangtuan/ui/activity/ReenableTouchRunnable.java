/*
 * Runs 500 ms after a delete and swaps the touch-blocking listener for one that returns false,
 * which gives touches back to the list.
 */
package com.altaro.fangyangtuan.ui.activity;

/**
 * 重新启用触摸事件
 */
class ReenableTouchRunnable implements Runnable {
    final DeleteFavouriteCallback owner;

    ReenableTouchRunnable(DeleteFavouriteCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.favouriteList.setOnTouchListener(new TouchPassThroughListener(this));
    }
}
