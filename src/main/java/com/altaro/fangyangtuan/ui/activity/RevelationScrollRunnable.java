/*
 * Scrolls the revelation list by 150 pixels over 1000 ms; RevelationListCallback posts it after
 * later pages load.
 */
package com.altaro.fangyangtuan.ui.activity;

class RevelationScrollRunnable implements Runnable{
    final RevelationListCallback callback;

    RevelationScrollRunnable(RevelationListCallback parent_){
        callback = parent_;
    }

    @Override
    public void run() {
        callback.activity.listView.smoothScrollBy(150, 1000);
    }
}
