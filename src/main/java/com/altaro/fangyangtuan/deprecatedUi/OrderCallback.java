/*
 * Handles the reply to an order request. On success it hides loading and opens
 * InsertOrderGuideActivity with the returned id and url; on error it hides loading and shows the
 * message as a toast.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.content.Intent;

import com.altaro.fangyangtuan.callback.TripleIndexCallback;
import com.altaro.fangyangtuan.ui.activity.InsertOrderGuideActivity;
import com.altaro.fangyangtuan.utils.ToastUtils;

class OrderCallback extends TripleIndexCallback {

	final NewSheepDetailActivity activity;

	OrderCallback(NewSheepDetailActivity newSheepDetailActivity) {
		activity = newSheepDetailActivity;
	}

	@Override
	public void onSuccess(int id, String url, String message) {
		activity.setLoadingVisible(false);

		Intent intent = new Intent(activity, InsertOrderGuideActivity.class);
		// The id is put as an int extra, so the receiver must read "orderId" with getIntExtra.
		intent.putExtra("orderId", id);
		intent.putExtra("orderUrl", url);

		activity.startActivity(intent);
	}

	@Override
	public void onError(String message) {
		activity.setLoadingVisible(false);
		ToastUtils.showToast(message);
	}
}
