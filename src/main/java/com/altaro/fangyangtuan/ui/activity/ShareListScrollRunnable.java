/*
 * When run, scrolls ShareListActivity's list by 150 pixels over 1000 ms.
 */
package com.altaro.fangyangtuan.ui.activity;

class ShareListScrollRunnable implements Runnable {
	final ShareListCallback2 listCallback;

	ShareListScrollRunnable(ShareListCallback2 sharelistcallback2) {
		super();
		listCallback = sharelistcallback2;
	}

	@Override
	public void run() {
		listCallback.shareListActivity.listView.smoothScrollBy(150, 1000);
	}
}
