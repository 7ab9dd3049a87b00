/*
 * Runnable posted after a favourite-item launch that sets canRefresh back to true on the fragment
 * reached through the launcher's listener.
 */
package com.altaro.fangyangtuan.ui.fragment;

class ReenableLaunchAltRunnable implements Runnable {

    ReenableLaunchAltRunnable(ShareDetailLauncher shareDetailLauncher) {
        this.launcher = shareDetailLauncher;
    }

    @Override
    public void run() {
        launcher.listener.fragment.canRefresh = true;
    }

    final ShareDetailLauncher launcher;
}
