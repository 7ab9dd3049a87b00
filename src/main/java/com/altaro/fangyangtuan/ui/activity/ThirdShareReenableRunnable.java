/*
 * Runnable posted for type 3 items that sets clickEnabled back to true on the listener's activity.
 */
package com.altaro.fangyangtuan.ui.activity;

class ThirdShareReenableRunnable implements Runnable
{
	final ThirdShareItemClickListener owner;

	ThirdShareReenableRunnable(ThirdShareItemClickListener itemListener) {
		owner = itemListener;
	}

	@Override
	public void run() {
		owner.activity.clickEnabled = true;
	}
}
