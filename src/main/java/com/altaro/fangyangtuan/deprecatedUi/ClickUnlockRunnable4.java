/*
 * Restores firstEntry to true on the listener's activity; posted 500 ms after a type "4" item
 * click clears it.
 */
package com.altaro.fangyangtuan.deprecatedUi;

class ClickUnlockRunnable4 implements Runnable {
    final RevelationItemClickListener parent;

    ClickUnlockRunnable4(RevelationItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.firstEntry = true;
    }
}
