/*
 * Sets the owning activity's firstEntry flag back to true when run; the item click listener posts
 * it 500 ms after clearing that flag.
 */
package com.altaro.fangyangtuan.deprecatedUi;

class ClickUnlockRunnable implements Runnable {
    final RevelationItemClickListener parent;

    ClickUnlockRunnable(RevelationItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.firstEntry = true;
    }
}
