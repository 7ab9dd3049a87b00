/*
 * Clears the activity's actionLocked flag; RevelationFadeListener posts it 200 ms after a fade
 * animation ends.
 */
package com.altaro.fangyangtuan.deprecatedUi;

class RevelationFadeRunnable implements Runnable {
    final RevelationFadeListener parent;

    RevelationFadeRunnable(RevelationFadeListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.actionLocked = false;
    }
}
