package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;

import com.altaro.fangyangtuan.callback.TripleIndexCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

class OnBuySuccessListener extends TripleIndexCallback {

	final SheepDetailsActivity activity;

	OnBuySuccessListener(SheepDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int id, String url, String parameter) {
		activity.setLoadingVisible(false);
		Intent intent = new Intent(activity, InsertOrderGuideActivity.class);
		intent.putExtra("orderId", id);
		intent.putExtra("orderUrl", url);
		activity.startActivity(intent);
	}

	/**
	 * On failure the error text is shown and the user stays on this page.
	 */
	@Override
	public void onError(String error) {
		activity.setLoadingVisible(false);
		ToastUtils.showToast(error);
	}
}
