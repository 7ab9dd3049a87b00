/*
 * Serves preview.pageViews as the preview pager's pages, and each page's View object also serves
 * as its key.
 */
package com.altaro.fangyangtuan.views.choosepic;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

class PreviewPagerAdapter extends PagerAdapter {
	final ImagePreview preview;

	PreviewPagerAdapter(ImagePreview preview) {
		this.preview = preview;
	}

	/**
	 * 判断是否由对象生成界面
	 * */
	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}

	/**
	 * 返回要滑动的VIew的个数
	 * */
	@Override
	public int getCount() {
		return preview.pageViews.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = preview.pageViews.get(position);
		// The page view is added to preview.viewPager and returned as its own key, which is what
		// isViewFromObject compares.
		preview.viewPager.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	/** 
	   * 如果数据有改变，可以调用此方法重新绘制 
	   * @param object 
	   */
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE makes notifyDataSetChanged drop and recreate every page, which
		// is how a removed view leaves the pager.
		return POSITION_NONE;
	}
}
