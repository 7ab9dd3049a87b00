package com.altaro.fangyangtuan.utils.cropimage;

import android.view.View;

/**
 * The discard button: leaves without a result, so the caller gets RESULT_CANCELED and no data.
 */
class DiscardClickListener implements View.OnClickListener {
	final CropImage crop;

	DiscardClickListener(CropImage crop_) {
		crop = crop_;
	}

	@Override
	public void onClick(View v) {
		crop.finish();
	}
}
