/*
 * Runnable that opens SearchResultActivity with the keyword given at construction and the main
 * view pager's page index under "chooselabel".
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;

class MainSearchRunnable implements Runnable {
    final MainActivity activity;
    final String keyword;

    MainSearchRunnable(MainActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, SearchResultActivity.class);
        // The page index is read when run() executes, not when the runnable is created.
        intent.putExtra("chooselabel", activity.viewPager.getCurrentItem());
        intent.putExtra("keyword", keyword);
        activity.startActivity(intent);
    }
}
