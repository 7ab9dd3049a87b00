/*
 * A runnable that OtherAccountShareFragment.hideLoading posts one second after a request ends;
 * when it runs, it hides that fragment's loading layout.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;

class HideLoadingRunnable4 implements Runnable {
    final OtherAccountShareFragment fragment;

    HideLoadingRunnable4(OtherAccountShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadingLayout.setVisibility(View.GONE);
    }
}
