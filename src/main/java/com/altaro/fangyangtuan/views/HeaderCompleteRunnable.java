/*
 * Puts the pull-to-refresh header into its finished look: the spinner is stopped and hidden, the
 * done icon and complete label are shown. The arrow is hidden but gets its image back, so
 * HeaderResetRunnable can show it again.
 */
package com.altaro.fangyangtuan.views;

import android.view.View;

import com.altaro.fangyangtuan.R;

class HeaderCompleteRunnable implements Runnable {

    final PullToRefreshView view;

    HeaderCompleteRunnable(PullToRefreshView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.headerLoadingView.clearAnimation();
        view.headerLoadingView.setVisibility(View.GONE);
        view.headerArrowView.setImageResource(R.drawable.ic_pulltorefresh_arrow);
        view.headerArrowView.setVisibility(View.GONE);
        view.headerDoneView.setVisibility(View.VISIBLE);
        view.headerTextView.setText(R.string.pull_to_refresh_complete_label);
    }
}
