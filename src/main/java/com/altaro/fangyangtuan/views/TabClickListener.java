/*
 * Handles a click on one tab of a PagerSlidingTabStrip by moving the strip's pager to that tab's
 * position. If a TabClickCallback is registered at that index, its beforeTabClick runs before the
 * page change and its afterTabClick after it.
 */
package com.altaro.fangyangtuan.views;

import android.view.View;

class TabClickListener implements View.OnClickListener {

    final PagerSlidingTabStrip tabStrip;
    final int position;

    TabClickListener(PagerSlidingTabStrip tabStrip, int position) {
        this.tabStrip = tabStrip;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The callback list may be shorter than the tab count or hold nulls; in both cases the
        // callback is skipped.
        if(tabStrip.tabClickCallbacks.size() > position && tabStrip.tabClickCallbacks.get(position)!=null) {
            ((PagerSlidingTabStrip.TabClickCallback) tabStrip.tabClickCallbacks.get(position)).beforeTabClick();
        }
        tabStrip.pager.setCurrentItem(position);
        if(tabStrip.tabClickCallbacks.size() > position && tabStrip.tabClickCallbacks.get(position)!=null) {
            ((PagerSlidingTabStrip.TabClickCallback) tabStrip.tabClickCallbacks.get(position)).afterTabClick();
        }
    }
}
