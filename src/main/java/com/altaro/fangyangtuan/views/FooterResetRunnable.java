/*
 * Returns the footer to its pull prompt: shows the arrow, hides the done icon, restores the pull
 * label and sets footerState to 1.
 */
package com.altaro.fangyangtuan.views;

import android.view.View;

import com.altaro.fangyangtuan.R;

class FooterResetRunnable implements Runnable {
    final PullToRefreshView view;

    FooterResetRunnable(PullToRefreshView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.footerArrowView.setVisibility(View.VISIBLE);
        view.footerDoneView.setVisibility(View.GONE);
        view.footerTextView.setText(R.string.pull_to_refresh_footer_pull_label);
        view.footerState = 1;
    }
}
