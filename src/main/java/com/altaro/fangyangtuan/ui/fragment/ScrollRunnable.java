/*
 * Posted by RevelationLoadCallback 1.3 seconds after a later page arrives. It calls
 * smoothScrollBy(200, 1000) on RevelationFragment's list.
 */
package com.altaro.fangyangtuan.ui.fragment;

class ScrollRunnable implements Runnable
{
  final RevelationLoadCallback callback;

  ScrollRunnable(RevelationLoadCallback paramRevelationLoadCallback)
  {
    this.callback = paramRevelationLoadCallback;
  }

  public void run()
  {
	  callback.fragment.listView.smoothScrollBy(200, 1000);
  }
  
}
