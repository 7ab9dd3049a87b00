/*
 * Runnable posted after a share launch that sets the fragment's canRefresh back to true, reopening
 * launches.
 */
package com.altaro.fangyangtuan.ui.fragment;

class ReenableLaunchRunnable implements Runnable {

    ReenableLaunchRunnable(ShareDetailLauncher shareDetailLauncher) {
        this.launcher = shareDetailLauncher;
    }

    @Override
    public void run() {
        launcher.listener.fragment.canRefresh = true;
    }

    final ShareDetailLauncher launcher;
}
