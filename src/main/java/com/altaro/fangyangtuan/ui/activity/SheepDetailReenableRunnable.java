/*
 * Runnable posted by the item click listener for type 1 items to set the activity's clickEnabled
 * back to true after 500 ms.
 */
package com.altaro.fangyangtuan.ui.activity;

class SheepDetailReenableRunnable implements Runnable
{
	final ThirdShareItemClickListener owner;
	
	SheepDetailReenableRunnable(ThirdShareItemClickListener itemListener)
	{
		owner = itemListener;
	}

	@Override
	public void run()
	{
		owner.activity.clickEnabled = true;
	}
}
