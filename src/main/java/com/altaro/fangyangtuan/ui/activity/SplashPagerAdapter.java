/*
 * Serves the host's pageViews list to the splash pager, one prebuilt view per page.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.jfeinstein.jazzyviewpager.JazzyViewPager;

class SplashPagerAdapter extends PagerAdapter {
    final NewSplashActivity host;
    final JazzyViewPager jazzyViewPager;

    SplashPagerAdapter(NewSplashActivity newSplashActivity, JazzyViewPager jazzyViewPager) {
        this.host = newSplashActivity;
        this.jazzyViewPager = jazzyViewPager;
    }

    @Override
    public int getCount() {
        return host.pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key is its own view, so an identity check matches them.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) host.pageViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is registered with the JazzyViewPager for its position before being added, and
        // is returned as the page key.
        View view = (View) host.pageViews.get(position);
        jazzyViewPager.setObjectForPosition(view, position);
        ((ViewPager) container).addView(view);
        return view;
    }
}
