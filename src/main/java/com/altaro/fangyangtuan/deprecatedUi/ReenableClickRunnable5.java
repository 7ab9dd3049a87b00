/*
 * Runnable that sets the activity reached through a ShareItemClickListener back to enabled.
 */
package com.altaro.fangyangtuan.deprecatedUi;

class ReenableClickRunnable5 implements Runnable {

	final ShareItemClickListener parent;
	
	ReenableClickRunnable5(ShareItemClickListener listener) {
		parent = listener;
	}
	
	@Override
	public void run() {
		parent.activity.enabled = true;
	}

}
