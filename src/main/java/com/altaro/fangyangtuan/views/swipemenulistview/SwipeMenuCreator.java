package com.altaro.fangyangtuan.views.swipemenulistview;

/**
 * Fills the swipe menu of each new row.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
