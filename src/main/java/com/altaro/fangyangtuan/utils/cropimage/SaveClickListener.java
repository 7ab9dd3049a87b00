package com.altaro.fangyangtuan.utils.cropimage;

import android.view.View;

/**
 * The save button: crops the image to the window and saves it.
 */
class SaveClickListener implements View.OnClickListener {
	final CropImage crop;

	SaveClickListener(CropImage crop_) {
		crop = crop_;
	}

	@Override
	public void onClick(View v) {
		crop.cropAndSave();
	}
}
