/*
 * Posted 500 ms after a type "1" like-list tap. It sets the fragment's clickEnabled back to true.
 */
package com.altaro.fangyangtuan.ui.fragment;

class SheepDetailClickResetTask implements Runnable {

    final LikeItemClickListener owner;

    SheepDetailClickResetTask(LikeItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.clickEnabled = true;
    }
}
