/*
 * Runnable that sets the given activity's loadingLayout to GONE, hiding it and freeing its layout
 * space.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;

class BaseHideRunnable implements Runnable
{
	final BaseActivity activity;
	
	BaseHideRunnable(BaseActivity act)
	{
		activity = act;
	}
	
	@Override
	public void run()
	{
		activity.loadingLayout.setVisibility(View.GONE);
	}
}
