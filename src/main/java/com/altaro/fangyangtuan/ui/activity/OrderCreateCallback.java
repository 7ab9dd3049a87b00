/*
 * Handles the reply to order creation for NewSheepDetailActivity: on success it hides loading and
 * opens InsertOrderGuideActivity with the order id and URL; on error it hides loading and toasts
 * the message.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;

import com.altaro.fangyangtuan.callback.TripleIndexCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

class OrderCreateCallback extends TripleIndexCallback {

    final NewSheepDetailActivity activity;

    OrderCreateCallback(NewSheepDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int id, String url, String parameter) {
        activity.setLoadingVisible(false);
        Intent intent = new Intent(activity, InsertOrderGuideActivity.class);
        // The id goes as an int extra under "orderId" and the URL under "orderUrl"; parameter is
        // not passed on.
        intent.putExtra("orderId", id);
        intent.putExtra("orderUrl", url);
        activity.startActivity(intent);
    }

    @Override
    public void onError(String error) {
        activity.setLoadingVisible(false);
        ToastUtils.showToast(error);
    }
}
