/*
 * Counts down sixty seconds on a background thread, posting one message per second to the register
 * activity with the remaining seconds in arg1 and countdownWhat as its what.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.os.Message;

class CountdownRunnable3 implements Runnable {

    final CodeSendCallback owner;

    CountdownRunnable3(CodeSendCallback base) {
        this.owner = base;
    }

    @Override
    public void run() {
        int i = 60;
        // The messages carry 59 down to 0; the activity's destroyed flag is checked before each
        // wait, so the loop stops without posting once the screen is gone.
        while (i > 0) {
            if (owner.activity.isDestroyed) {
                break;
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            i--;
            Message msg = new Message();
            msg.what = owner.activity.countdownWhat;
            msg.arg1 = i;
            owner.activity.postMessage(msg);
        }
    }
}
