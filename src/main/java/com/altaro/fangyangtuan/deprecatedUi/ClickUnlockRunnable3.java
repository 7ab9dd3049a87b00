/*
 * Restores firstEntry to true on the listener's activity; posted 500 ms after a type "3" item
 * click clears it.
 */
package com.altaro.fangyangtuan.deprecatedUi;

class ClickUnlockRunnable3 implements Runnable {
    final RevelationItemClickListener parent;

    ClickUnlockRunnable3(RevelationItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.firstEntry = true;
    }
}
