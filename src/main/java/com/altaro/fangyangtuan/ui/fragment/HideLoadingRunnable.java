/*
 * Hides the fragment's loading layout by setting it to GONE whenever it runs.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;

class HideLoadingRunnable implements Runnable {

    final LabelFragment fragment;

    HideLoadingRunnable(LabelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadingLayout.setVisibility(View.GONE);
    }
}
