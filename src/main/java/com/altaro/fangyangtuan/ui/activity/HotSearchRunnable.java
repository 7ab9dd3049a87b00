/*
 * Opens SearchResultActivity for a hot-search keyword. It passes the main pager's current page
 * index as "chooselabel". SearchKeyListener posts it 400 ms after hiding the search bar.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;

class HotSearchRunnable implements Runnable
{
    final SearchKeyListener owner;
    final String keyword;
    
    HotSearchRunnable(SearchKeyListener owner, String keyword)
    {
        this.owner = owner;
        this.keyword = keyword;
    }
    
    @Override
    public void run()
    {
        Intent intent = new Intent(owner.activity, SearchResultActivity.class);
        intent.putExtra("chooselabel", owner.activity.viewPager.getCurrentItem());
        intent.putExtra("keyword", keyword);
        owner.activity.startActivity(intent);
    }
}
