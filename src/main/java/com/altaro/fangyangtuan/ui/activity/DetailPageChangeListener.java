/*
 * Tracks ViewPager paging on NewSheepDetailActivity: the scroll state drives skipPageCheck, and
 * the selected page decides whether scrollView catches touch events.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.support.v4.view.ViewPager;

class DetailPageChangeListener implements ViewPager.OnPageChangeListener {

    final NewSheepDetailActivity activity;

    DetailPageChangeListener(NewSheepDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        // skipPageCheck is false while the pager is being dragged or is settling and true once it
        // is idle, so it is true only between page moves.
        if (arg0 == ViewPager.SCROLL_STATE_DRAGGING || arg0 == ViewPager.SCROLL_STATE_SETTLING) {
            activity.skipPageCheck = false;
        } else {
            activity.skipPageCheck = true;
        }
    }

    @Override
    public void onPageSelected(int arg0) {
        // 0 locks scrollView scrolling and 1 or 2 unlocks it. Any other value leaves the setting
        // as it was.
        if (arg0 == 0) {
            activity.scrollView.setNeedCatchTouchEvent(false);
        } else if (arg0 == 1) {
            activity.scrollView.setNeedCatchTouchEvent(true);
        } else if (arg0 == 2) {
            activity.scrollView.setNeedCatchTouchEvent(true);
        }
    }
}
