/*
 * Runnable that smoothly scrolls the fragment's list 600 pixels further over one second, reaching
 * the list through a LabelListCallback.
 */
package com.altaro.fangyangtuan.ui.fragment;

class DelayedScrollTask implements Runnable {
				
    final LabelListCallback owner;
				
    DelayedScrollTask(LabelListCallback activity) {
        owner = activity;
    }			
				
    @Override
    public void run() {
        owner.owner.listView.smoothScrollBy(600, 1000); // 1000代表时长
    }							

}
