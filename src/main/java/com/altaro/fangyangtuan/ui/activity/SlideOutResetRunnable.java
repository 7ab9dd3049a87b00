package com.altaro.fangyangtuan.ui.activity;

class SlideOutResetRunnable implements Runnable {

    final SlideOutAnimListener owner;

    SlideOutResetRunnable(SlideOutAnimListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Only clears actionsBlocked, 200 ms after SlideOutAnimListener.b.
        owner.activity.actionsBlocked = false;
    }
}
