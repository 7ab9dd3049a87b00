/*
 * Background countdown started by SendCodeCallback. It ticks once a second from 60 down to 0 and
 * posts each remaining count to OldRegisterActivity as a message with the activity's countdown
 * message code.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.os.Message;

class CountdownRunnable2 implements Runnable {

    final SendCodeCallback owner;

    CountdownRunnable2(SendCodeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int childCount = 60;
        // For example, the first message, about one second in, carries arg1 59, and the sixtieth
        // carries 0 and ends the loop. The destroyed flag is read only before each sleep, so one
        // more message can follow destruction. An interrupt is only printed, and the count goes
        // on.
        while (childCount > 0) {
            if (owner.activity.destroyed) {
                break;
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            childCount--;
            Message boMessage = new Message();
            boMessage.what = owner.activity.countdownMessageWhat;
            boMessage.arg1 = childCount;
            owner.activity.postMessage(boMessage);
        }
    }
}
