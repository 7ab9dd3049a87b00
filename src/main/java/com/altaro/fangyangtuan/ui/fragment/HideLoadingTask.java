/*
 * Hides the fragment's loading overlay; hideLoadingDelayed posts it 1000 ms after a request ends,
 * so the overlay stays up briefly.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;

class HideLoadingTask implements Runnable {
    final MySheepLabelFragment fragment;

    HideLoadingTask(MySheepLabelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadingLayout.setVisibility(View.GONE);
    }
}
