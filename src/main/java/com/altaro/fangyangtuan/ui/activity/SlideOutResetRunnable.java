/*
 * Deferred step posted by SlideOutAnimListener that clears busy on its owner's activity.
 */
package com.altaro.fangyangtuan.ui.activity;

class SlideOutResetRunnable implements Runnable {

    final SlideOutAnimListener owner;

    SlideOutResetRunnable(SlideOutAnimListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Only clears busy, 200 ms after SlideOutAnimListener.b.
        owner.activity.busy = false;
    }
}
