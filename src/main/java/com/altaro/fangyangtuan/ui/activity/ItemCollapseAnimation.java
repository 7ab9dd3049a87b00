/*
 * Shrinks a row's layout height linearly from startHeight to 0 over the animation's duration.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 删除时隐藏Item动画
 */
class ItemCollapseAnimation extends Animation {
    final FavouriteActivity activity;
    final View view;
    final int startHeight;

    ItemCollapseAnimation(FavouriteActivity activity, View view, int startHeight) {
        this.activity = activity;
        this.view = view;
        this.startHeight = startHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // For startHeight 120, a time of 0.25 gives 90 and a time of 1 gives 0. requestLayout
        // makes the list measure the row again on each frame.
        view.getLayoutParams().height = startHeight - (int) (startHeight * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        // Returning true tells the framework that the view's bounds change while the animation
        // runs.
        return true;
    }
}
