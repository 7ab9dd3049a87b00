/*
 * Hides the header by setting its top margin to minus the header's height.
 */
package com.altaro.fangyangtuan.views;

class FooterScrollRunnable implements Runnable {

    final PullToRefreshView view;

    FooterScrollRunnable(PullToRefreshView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setHeaderTopMargin(-view.headerViewHeight);
    }
}
