/*
 * Posted 200 ms after the open animation ends; clears the activity's interactionLocked flag
 * through its owner listener.
 */
package com.altaro.fangyangtuan.ui.activity;

class NewRevelationOpenAnimResetRunnable implements Runnable {

    final NewRevelationOpenAnimListener owner;

    NewRevelationOpenAnimResetRunnable(NewRevelationOpenAnimListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.interactionLocked = false;
    }
}
