package com.altaro.fangyangtuan.views.choosepic;

import android.view.View;

/**
 * Hides loadingView; it is posted 1000 ms after the callback that takes FailReason.
 */
class HideFailedRunnable implements Runnable {
	final PreviewImageLoadListener listener;

	HideFailedRunnable(PreviewImageLoadListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.loadingView.setVisibility(View.GONE);
	}
}
