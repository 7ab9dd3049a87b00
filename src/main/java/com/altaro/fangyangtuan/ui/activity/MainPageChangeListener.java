/*
 * Hides MainActivity's search bar whenever the pager switches pages while the bar is visible. The
 * null check covers a search bar that has not been set yet.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class MainPageChangeListener extends ViewPager.SimpleOnPageChangeListener
{
    final MainActivity activity;
    
    MainPageChangeListener(MainActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onPageSelected(int position)
    {
        super.onPageSelected(position);
        if (activity.searchBar != null && activity.searchBar.getVisibility() == View.VISIBLE)
        {
            activity.hideSearchBar();
        }
    }
}
