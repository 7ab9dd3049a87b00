/*
 * Installed on the favourites list while deleted rows are animating. Returning true consumes every
 * touch, so the list ignores taps and scrolls.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸拦截器
 */
class NoTouchInterceptListener implements View.OnTouchListener {
    final DeleteFavouriteCallback owner;

    NoTouchInterceptListener(DeleteFavouriteCallback owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
