/*
 * Runs on the UI thread. It sets the counter to "(1/N)" for N pages, sets up the pager and moves
 * it to startPosition. It hides the delete and complete buttons whenever previewType is not 0.
 */
package com.altaro.fangyangtuan.views.choosepic;

import android.view.View;

class UpdateTitleRunnable implements Runnable {
	final UpdateTitleThread owner;

	UpdateTitleRunnable(UpdateTitleThread owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.preview.countText.setText("(1/" + owner.preview.pageViews.size()
				+ ")");
		owner.preview.setupPager();
		owner.preview.viewPager.setCurrentItem(owner.preview.startPosition);
		if (owner.preview.previewType != 0) {
			owner.preview.deleteButton.setVisibility(View.GONE);
			owner.preview.completeButton.setVisibility(View.GONE);
		}
	}
}
