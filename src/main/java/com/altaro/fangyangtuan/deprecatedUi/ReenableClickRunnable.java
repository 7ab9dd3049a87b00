/*
 * Posted 500 ms after a type "1" item click to set the activity's enabled flag back to true.
 */
package com.altaro.fangyangtuan.deprecatedUi;

class ReenableClickRunnable implements Runnable {

	final SheepListItemClickListener parent;
	
	ReenableClickRunnable(SheepListItemClickListener listener) {
		parent = listener;
	}
	
	@Override
	public void run() {
		parent.activity.enabled = true;
	}

}
