package com.altaro.fangyangtuan.views.swipemenulistview;

import java.util.ArrayList;

/**
 * The buttons of one row's swipe menu, filled in by the list's SwipeMenuCreator.
 */
public class SwipeMenu {

    final ArrayList<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

    SwipeMenu() {
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
