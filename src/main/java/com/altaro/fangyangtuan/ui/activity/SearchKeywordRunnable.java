/*
 * Opens SearchResultActivity for typed search text. It passes the main pager's current page index
 * as "chooselabel". SearchKeyListener posts it 400 ms after hiding the search bar.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;

class SearchKeywordRunnable implements Runnable
{
    final SearchKeyListener owner;
    final String keyword;
    
    SearchKeywordRunnable(SearchKeyListener owner, String keyword)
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
