/*
 * Runs 500 ms after a share list item is tapped and sets ShareListActivity.hasMore back to true,
 * after the tap had set it to false.
 */
package com.altaro.fangyangtuan.ui.activity;

class ShareListClickResetRunnable implements Runnable {
	final ShareListItemClickListener itemClickListener;

	ShareListClickResetRunnable(ShareListItemClickListener shareitemclicklistener) {
		super();
		itemClickListener = shareitemclicklistener;
	}

	public void run() {
		itemClickListener.shareListActivity.hasMore = true;
	}
}
