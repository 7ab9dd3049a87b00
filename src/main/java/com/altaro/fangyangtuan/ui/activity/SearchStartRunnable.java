/*
 * Opens SearchResultActivity with the given keyword and the main pager's page index as
 * "chooselabel". The index is read when the runnable runs, not when it is created.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;

class SearchStartRunnable implements Runnable
{
    final MainActivity activity;
    final String keyword;
    
    SearchStartRunnable(MainActivity activity, String keyword)
    {
        this.activity = activity;
        this.keyword = keyword;
    }
    
    @Override
    public void run()
    {
        Intent intent = new Intent(activity, SearchResultActivity.class);
        intent.putExtra("chooselabel", activity.viewPager.getCurrentItem());
        intent.putExtra("keyword", keyword);
        activity.startActivity(intent);
    }
}
