/*
 * Runnable that sets the held fragment's loadingView to GONE when it runs.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;

class HideEmptyViewRunnable implements Runnable {

    HideEmptyViewRunnable(ShareFragment shareFragment) {
        this.fragment = shareFragment;
    }

    @Override
    public void run() {
        fragment.loadingView.setVisibility(View.GONE);
    }

    final ShareFragment fragment;
}
