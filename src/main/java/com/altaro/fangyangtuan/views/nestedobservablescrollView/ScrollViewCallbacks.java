package com.altaro.fangyangtuan.views.nestedobservablescrollView;

/**
 * Scroll and touch events of a NestedObservableScrollView.
 */
public interface ScrollViewCallbacks {

    /**
     * @param scrollY     the new scroll y
     * @param firstScroll true for the first scroll of a touch gesture
     * @param dragging    true while a finger is down
     */
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    void onDownMotionEvent();

    /**
     * @param scrollState which way the gesture scrolled
     */
    void onUpOrCancelMotionEvent(ScrollState scrollState);
}
