/*
 * Posted 500 ms after a type "4" tap in NewRevelationItemClickListener; sets the activity's
 * clickEnabled back to true, ending the block that tap began.
 */
package com.altaro.fangyangtuan.ui.activity;

class NewRevelationItemClickRevelationRunnable implements Runnable {

    final NewRevelationItemClickListener listener;

    NewRevelationItemClickRevelationRunnable(NewRevelationItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.clickEnabled = true;
    }
}
