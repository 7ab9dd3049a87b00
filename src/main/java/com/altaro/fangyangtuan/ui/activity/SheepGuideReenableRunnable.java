/*
 * Runnable posted for type 2 items that sets clickEnabled back to true on the listener's activity.
 */
package com.altaro.fangyangtuan.ui.activity;

class SheepGuideReenableRunnable implements Runnable
{
	final ThirdShareItemClickListener owner;

	SheepGuideReenableRunnable(ThirdShareItemClickListener itemListener)
	{
		owner = itemListener;
	}

	@Override
	public void run() {
		owner.activity.clickEnabled = true;
	}
}
