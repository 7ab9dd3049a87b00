/*
 * Clears actionLocked on the activity of RevelationHideListener, 200 ms after the hide animation
 * has ended and the layout is gone.
 */
package com.altaro.fangyangtuan.deprecatedUi;

class RevelationHideRunnable implements Runnable {
    final RevelationHideListener parent;

    RevelationHideRunnable(RevelationHideListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.actionLocked = false;
    }
}
