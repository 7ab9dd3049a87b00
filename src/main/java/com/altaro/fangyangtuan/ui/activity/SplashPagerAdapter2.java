/*
 * Pager adapter that serves the splash activity's prebuilt pageViews. It adds each view to the
 * container when asked and registers it with the Jazzy pager for that position, so the pager's
 * transition effects can reach it.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.jfeinstein.jazzyviewpager.JazzyViewPager;

class SplashPagerAdapter2 extends android.support.v4.view.PagerAdapter {
	final SplashActivity activity;
	final JazzyViewPager pager;

	SplashPagerAdapter2(SplashActivity act, JazzyViewPager pagerView) {
		activity = act;
		pager = pagerView;
	}

	@Override
	public int getCount() {
		// The page count follows pageViews, so the list must not change size while the pager shows
		// it.
		return activity.pageViews.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the view itself, so the key object and the page view are the
		// same instance.
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) activity.pageViews.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = (View) activity.pageViews.get(position);
		// Registering the view with its position is what lets JazzyViewPager animate it during
		// page transitions.
		pager.setObjectForPosition(view, position);
		((ViewPager) container).addView(view);
		return view;
	}
}
