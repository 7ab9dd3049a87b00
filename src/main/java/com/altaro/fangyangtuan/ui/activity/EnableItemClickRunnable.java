/*
 * Posted 500 ms after a type "1" row tap in NewShareDetailItemClickListener, it restores the
 * activity's canScroll to true.
 */
package com.altaro.fangyangtuan.ui.activity;

class EnableItemClickRunnable implements Runnable {

	final NewShareDetailItemClickListener itemClickListener;

	EnableItemClickRunnable(NewShareDetailItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;

	}

	@Override
	public void run() {
		itemClickListener.activity.canScroll = true;
	}
}
