package com.altaro.fangyangtuan.ui.activity;

class SlideInResetRunnable implements Runnable {

    final SlideInAnimListener owner;

    SlideInResetRunnable(SlideInAnimListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Only clears actionsBlocked, 200 ms after SlideInAnimListener.b.
        owner.activity.actionsBlocked = false;
    }
}
