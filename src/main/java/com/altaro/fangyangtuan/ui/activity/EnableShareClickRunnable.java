/*
 * Posted 500 ms after a type "3" row tap in NewShareDetailItemClickListener, it sets the
 * activity's canScroll back to true.
 */
package com.altaro.fangyangtuan.ui.activity;

class EnableShareClickRunnable implements Runnable {

	final NewShareDetailItemClickListener clickListener;

	EnableShareClickRunnable(NewShareDetailItemClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void run() {
		clickListener.activity.canScroll = true;
	}
}
