/*
 * Receives swipe-touch start and end events with a list position and ignores both, so touches
 * trigger no extra work.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.views.swipemenulistview.SwipeMenuListView;

/**
 * 滑动触摸监听器，什么也不做
 */
class NoOpSwipeTouchListener implements SwipeMenuListView.SwipeTouchListener {
    final FavouriteActivity activity;

    NoOpSwipeTouchListener(FavouriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwipeStart(int position) {}

    @Override
    public void onSwipeEnd(int position) {}
}
