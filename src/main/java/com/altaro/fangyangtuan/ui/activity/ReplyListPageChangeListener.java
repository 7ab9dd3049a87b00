/*
 * Clears the content input's emoji text whenever a new pager page is selected, while scroll
 * progress and scroll state changes are ignored.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.support.v4.view.ViewPager;

class ReplyListPageChangeListener implements ViewPager.OnPageChangeListener {
    final ReplyListActivity activity;

    ReplyListPageChangeListener(ReplyListActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.contentEditText.setEmojiText("");
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
