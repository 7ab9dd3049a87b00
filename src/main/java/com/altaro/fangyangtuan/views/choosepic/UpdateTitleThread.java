/*
 * Background thread whose run only hands an UpdateTitleRunnable to the preview's UI thread.
 */
package com.altaro.fangyangtuan.views.choosepic;

class UpdateTitleThread extends Thread {
	final ImagePreview preview;

	UpdateTitleThread(ImagePreview preview) {
		this.preview = preview;
	}

	@Override
	public void run() {
		preview.runOnUiThread(new UpdateTitleRunnable(this));
	}
}
