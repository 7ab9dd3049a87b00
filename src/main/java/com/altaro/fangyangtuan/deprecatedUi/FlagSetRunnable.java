/*
 * When run, sets clickEnabled to true on the activity reached through the share item click
 * listener it was built with.
 */
package com.altaro.fangyangtuan.deprecatedUi;

class FlagSetRunnable implements Runnable {
    final ShareItemClickListener parent;

    FlagSetRunnable(ShareItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.clickEnabled = true;
    }
}
