/*
 * Hides the ImageHome shadow view; FolderCloseAnimListener posts this 100 ms after the folder
 * list's closing animation ends.
 */
package com.altaro.fangyangtuan.views.choosepic;

import android.view.View;

import com.altaro.fangyangtuan.R;

class HideShadowRunnable implements Runnable {
	final FolderCloseAnimListener animListener;

	HideShadowRunnable(FolderCloseAnimListener animListener) {
		this.animListener = animListener;
	}

	@Override
	public void run() {
		animListener.home.findViewById(R.id.shadow).setVisibility(View.GONE);
	}
}
