/*
 * Pages banner views into a ViewPager: the page count comes from the list passed to the
 * constructor, while adding and removing page views reads the fragment's adViews list by position,
 * so the two lists are expected to line up index for index.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

class BannerPagerAdapter extends PagerAdapter {
    final LabelFragment banner;
    final ArrayList views;

    BannerPagerAdapter(LabelFragment fragment, ArrayList views) {
        super();
        banner = fragment;
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its view itself, as returned from instantiateItem, so an
        // identity comparison is enough.
        return view == object;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager)container).removeView((View)banner.adViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager)container).addView((View)banner.adViews.get(position));
        return banner.adViews.get(position);
    }
}
