/*
 * Counts down from 60 on a background thread. Once a second it posts a MSG_COUNTDOWN message to
 * the find-password activity, stopping at zero or when the activity is destroyed.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.os.Message;

/**
 * 倒计时任务
 */
class CountdownRunnable implements Runnable {
    final SmsCodeCallback owner;

    CountdownRunnable(SmsCodeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Messages carry arg1 values 59, 58 … 0. The destroyed check runs only at the top of the
        // loop, so one more message can follow a destroy.
        int state = 60;
        while (state > 0 && !owner.activity.destroyed) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // An interrupt only prints its trace, and the count still goes down by one.
                e.printStackTrace();
            }
            --state;
            Message message = new Message();
            message.what = owner.activity.MSG_COUNTDOWN;
            message.arg1 = state;
            owner.activity.postMessage(message);
        }
    }
}
