/*
 * Only the up-or-cancel callback acts. It reads the fragment's inner scroll position and sets
 * touch catching on the host activity's scrollView.
 */
package com.altaro.fangyangtuan.ui.fragment;

import com.altaro.fangyangtuan.ui.activity.NewSheepDetailActivity;
import com.altaro.fangyangtuan.views.nestedobservablescrollView.ScrollState;
import com.altaro.fangyangtuan.views.nestedobservablescrollView.ScrollViewCallbacks;

/**
 * Decides whether the activity's scrollView may scroll, based on how a touch gesture on the
 * inner scroll view ends.
 */
class SheepScrollListener implements ScrollViewCallbacks {

    final SheepDetailFragment fragment;

    SheepScrollListener(SheepDetailFragment fargment) {
        this.fragment = fargment;
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        // Catching is enabled only when the inner view sits at scrollY 0 and the gesture ended as
        // ScrollState.UP. Any other ending, such as scrollY 0 with DOWN or scrollY 120 with UP,
        // disables it.
        if (fragment.scrollView.getScrollY() == 0 && scrollState == ScrollState.UP) {
            ((NewSheepDetailActivity) fragment.getActivity()).scrollView.setNeedCatchTouchEvent(true);
        } else {
            ((NewSheepDetailActivity) fragment.getActivity()).scrollView.setNeedCatchTouchEvent(false);
        }
    }
}
