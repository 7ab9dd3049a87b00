/*
 * Clears the activity's busy flag; SlideAnimatorListener posts it 200 ms after its slide ends.
 */
package com.altaro.fangyangtuan.deprecatedUi;

class ResetFlagRunnable implements Runnable {

	final SlideAnimatorListener owner;
	
	ResetFlagRunnable(SlideAnimatorListener owner0) {
		owner = owner0;
	}
	
	@Override
	public void run() {
		owner.activity.busy = false;
	}

}
