package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;

import com.altaro.fangyangtuan.callback.TripleIndexCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

/**
 * Handles the result of the order request. On success it opens the order guide screen with the
 * returned order id and URL; on failure it shows the message.
 */
class OnBuySuccessListener extends TripleIndexCallback {
	final SheepDetailsActivity activity;

	OnBuySuccessListener(SheepDetailsActivity act) {
		activity = act;
	}

	@Override
	public void onSuccess(int orderId, String orderUrl, String message) {
		// Both outcomes clear the loading state before doing anything else.
		activity.setLoadingVisible(false);
		Intent intent = new Intent(activity, InsertOrderGuideActivity.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("orderUrl", orderUrl);
		activity.startActivity(intent);
	}

	@Override
	public void onError(String msg) {
		activity.setLoadingVisible(false);
		ToastUtils.showToast(msg);
	}
}
