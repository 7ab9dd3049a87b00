/*
 * Deferred step posted by SlideInAnimListener that clears busy on its owner's activity.
 */
package com.altaro.fangyangtuan.ui.activity;

class SlideInResetRunnable implements Runnable {

    final SlideInAnimListener owner;

    SlideInResetRunnable(SlideInAnimListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Only clears busy, 200 ms after SlideInAnimListener.b.
        owner.activity.busy = false;
    }
}
