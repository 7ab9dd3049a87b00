/*
 * Puts the pull-to-refresh footer into its finished look: the spinner is stopped and hidden, the
 * done icon and complete label are shown. The arrow is hidden but gets its up image back, so
 * FooterResetRunnable can show it again.
 */
package com.altaro.fangyangtuan.views;

import android.view.View;

import com.altaro.fangyangtuan.R;

class FooterCompleteRunnable implements Runnable {

    final PullToRefreshView view;

    FooterCompleteRunnable(PullToRefreshView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.footerLoadingView.clearAnimation();
        view.footerLoadingView.setVisibility(View.GONE);
        view.footerArrowView.setImageResource(R.drawable.ic_pulltorefresh_arrow_up);
        view.footerArrowView.setVisibility(View.GONE);
        view.footerDoneView.setVisibility(View.VISIBLE);
        view.footerTextView.setText(R.string.pull_to_refresh_footer_complete_label);
    }
}
