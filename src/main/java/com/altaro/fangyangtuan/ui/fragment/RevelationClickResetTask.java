/*
 * Posted 500 ms after a type "4" like-list tap. It sets the fragment's clickEnabled back to true.
 */
package com.altaro.fangyangtuan.ui.fragment;

class RevelationClickResetTask implements Runnable {

    final LikeItemClickListener owner;

    RevelationClickResetTask(LikeItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.clickEnabled = true;
    }
}
