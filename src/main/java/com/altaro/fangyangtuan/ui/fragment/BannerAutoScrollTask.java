/*
 * Auto-advances the banner pager held by a LabelFragment one page at a time, wrapping back to page
 * 0 after the last dot, and reposts itself every 4000 ms while adScrollActive is true.
 */
package com.altaro.fangyangtuan.ui.fragment;

class BannerAutoScrollTask implements Runnable {
    final LabelFragment banner;

    BannerAutoScrollTask(LabelFragment fragment) {
        banner = fragment;
    }

    @Override
    public void run() {
        // A missing pager, adapter or dot list, or zero pages, ends the loop here without a repost
        // and without touching adScrollScheduled.
        if (banner.adPager != null && banner.adPager.getAdapter() != null && banner.adPager.getAdapter().getCount() > 0 && banner.dotViews != null) {
            if (banner.adPager.getCurrentItem() == banner.dotViews.size() - 1) {
                banner.adPager.setCurrentItem(0);
            } else {
                banner.adPager.setCurrentItem(banner.adPager.getCurrentItem() + 1);
            }

            if (banner.adScrollActive) {
                banner.adPager.postDelayed(this, 4000);
            } else {
                banner.adScrollScheduled = false;
            }
        }
    }
}
