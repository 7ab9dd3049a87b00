/*
 * A runnable that hides AppealLabelFragment's loading layout when it runs, so a caller can post it
 * to delay the hide.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;

class HideEmptyViewRunnable2 implements Runnable {
    final AppealLabelFragment fragment;

    HideEmptyViewRunnable2(AppealLabelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadingLayout.setVisibility(View.GONE);
    }
}
