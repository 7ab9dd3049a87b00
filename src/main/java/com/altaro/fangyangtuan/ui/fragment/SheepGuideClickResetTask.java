/*
 * Posted 500 ms after a type "2" like-list tap. It sets the fragment's clickEnabled back to true.
 */
package com.altaro.fangyangtuan.ui.fragment;

class SheepGuideClickResetTask implements Runnable {

    final LikeItemClickListener owner;

    SheepGuideClickResetTask(LikeItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.clickEnabled = true;
    }
}
