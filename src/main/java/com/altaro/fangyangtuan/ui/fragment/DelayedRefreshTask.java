/*
 * Runnable posted after a delay that reloads the owning fragment's first page as the plain label
 * list, not a search.
 */
package com.altaro.fangyangtuan.ui.fragment;

   //延时后重新加载列表第一页
    class DelayedRefreshTask implements Runnable {
		
		final LabelFragment owner; //操作外部类属性及方法
		
		DelayedRefreshTask(LabelFragment activity) {
			owner = activity;
		}
		
		@Override
		public void run() {
			owner.loadFirstSearchPage(false);
		}
		
	}
