package com.altaro.fangyangtuan.ui.activity;

import android.support.v4.view.ViewPager;

/**
 * Only one of the three callbacks acts.
 */
class ReplyListPageChangeListener implements ViewPager.e {
    final ReplyListActivity activity;

    ReplyListPageChangeListener(ReplyListActivity activity_) {
        activity = activity_;
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void a(int position) {
        // Drops the unsent draft each time. The position is not used.
        activity.contentEditText.setEmojiText("");
    }

    @Override
    public void b(int state) {
    }
}
