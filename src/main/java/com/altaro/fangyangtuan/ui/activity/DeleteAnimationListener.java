/*
 * Removes a favourite from the adapter only when its collapse animation ends, so the row's data
 * stays in place while it shrinks.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.animation.Animation;

/**
 * 删除动画监听器
 */
class DeleteAnimationListener implements Animation.AnimationListener {
    final FavouriteActivity activity;
    final int position;

    DeleteAnimationListener(FavouriteActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        // position is the adapter index captured when this listener was created.
        activity.favouriteAdapter.removeItem(position);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
