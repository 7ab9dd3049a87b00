/*
 * Pager adapter over a fixed list of page views built in advance, using each view itself as its
 * page key.
 */
package com.altaro.fangyangtuan.views.emoticons;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public class EmoticonsPagerAdapter extends PagerAdapter
{
	ArrayList pages = null;

	public EmoticonsPagerAdapter(ArrayList gridViews)
	{
		pages = gridViews;
	}

	/**
	 * Only detaches the view from the pager; it stays in the list and is added again when the page
	 * comes back.
	 */
	@Override
	public void destroyItem(View arg0, int arg1, Object arg2)
	{
		((ViewPager) arg0).removeView((View) pages.get(arg1));
	}

	@Override
	public void finishUpdate(View arg0)
	{
	}

	@Override
	public int getCount()
	{
		return pages != null ? pages.size() : 0;
	}

	@Override
	public Object instantiateItem(View arg0, int arg1)
	{
		((ViewPager) arg0).addView((View) pages.get(arg1));
		// The returned key is the page view itself, which is why isViewFromObject compares by
		// identity.
		return pages.get(arg1);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1)
	{
		return arg0 == arg1;
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1)
	{
	}

	@Override
	public Parcelable saveState()
	{
		return null;
	}

	@Override
	public void startUpdate(View arg0)
	{
	}

}
