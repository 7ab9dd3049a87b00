/*
 * Receives swipe start and end events with a list position and ignores both, so swiping triggers
 * no extra work.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.views.swipemenulistview.SwipeMenuListView;

/**
 * 滑动状态监听器，什么事情也不做
 */
class NoOpSwipeStateListener implements SwipeMenuListView.SwipeScrollListener {
    final FavouriteActivity activity;

    NoOpSwipeStateListener(FavouriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwipeStart(int position) {}

    @Override
    public void onSwipeEnd(int position) {}
}
