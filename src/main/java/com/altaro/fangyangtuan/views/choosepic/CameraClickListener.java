/*
 * Handles a tap on the photo grid's camera cell by calling startCamera on the ImageHome that owns
 * the adapter.
 */
package com.altaro.fangyangtuan.views.choosepic;

import android.view.View;

class CameraClickListener implements View.OnClickListener {
	final PicGridAdapter adapter;

	CameraClickListener(PicGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.home.startCamera();
	}
}
