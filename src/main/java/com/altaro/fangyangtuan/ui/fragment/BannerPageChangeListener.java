/*
 * Keeps the banner's dot indicator in step with the pager: on each page selection, the dot whose
 * index equals the new position is marked selected and every other dot is cleared.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final LabelFragment banner;

    BannerPageChangeListener(LabelFragment fragment) {
        banner = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Assumes dotViews holds one view per page; a position past the end of the list leaves
        // every dot unselected.
        for (int i = 0; i < banner.dotViews.size(); i++) {
            if (position == i) {
                ((View) banner.dotViews.get(i)).setSelected(true);
            } else {
                ((View) banner.dotViews.get(i)).setSelected(false);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
