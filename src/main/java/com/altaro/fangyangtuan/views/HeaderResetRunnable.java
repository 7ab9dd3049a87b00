/*
 * Returns the header to its pull prompt: shows the arrow, hides the done icon, restores the pull
 * label and sets headerState to 1.
 */
package com.altaro.fangyangtuan.views;

import android.view.View;

import com.altaro.fangyangtuan.R;

class HeaderResetRunnable implements Runnable {

    final PullToRefreshView view;

    HeaderResetRunnable(PullToRefreshView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.headerArrowView.setVisibility(View.VISIBLE);
        view.headerDoneView.setVisibility(View.GONE);
        view.headerTextView.setText(R.string.pull_to_refresh_pull_label);
        view.headerState = 1;
    }
}
