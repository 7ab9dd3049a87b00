/*
 * Click handler for one image slot on the share-composing screen: a clicked view tagged with the
 * Integer 0 opens the image picker, and any other tag previews the picture at the stored position.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;

/**
 * 选择图片的监听器
 */
class AddImageClickListener implements View.OnClickListener {

	AddImageClickListener(SendNewShareActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (v.getTag() == Integer.valueOf(0)) {
			activity.openImageHome();
		} else {
			activity.openImagePreview(position);
		}
	}

	private final int position;
	private final SendNewShareActivity activity;

}
