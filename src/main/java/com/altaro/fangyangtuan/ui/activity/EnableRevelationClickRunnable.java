/*
 * Posted 500 ms after a type "4" row tap in NewShareDetailItemClickListener, it restores the
 * activity's canScroll to true.
 */
package com.altaro.fangyangtuan.ui.activity;

class EnableRevelationClickRunnable implements Runnable {

	final NewShareDetailItemClickListener itemClickListener;

	EnableRevelationClickRunnable(NewShareDetailItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	@Override
	public void run() {
		itemClickListener.activity.canScroll = true;
	}
}
