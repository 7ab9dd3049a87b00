/*
 * Runnable that sets clickEnabled back to true; the item click listener posts it 500 ms after
 * clearing it for type 4 items.
 */
package com.altaro.fangyangtuan.ui.activity;

class RevelationReenableRunnable implements Runnable
{
	final ThirdShareItemClickListener owner;

	RevelationReenableRunnable(ThirdShareItemClickListener itemListener) {
		owner = itemListener;
	}

	@Override
	public void run() {
		owner.activity.clickEnabled = true;
	}
}
