/*
 * Handles the reply to creating an order. On success the returned message is toasted.
 * InputOrdernumActivity is then opened with the returned index as the int extra "orderId", and
 * this screen is finished. On error the loading view is hidden and the error toasted, so the form
 * stays open.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;

import com.altaro.fangyangtuan.callback.IndexedValueCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

class CreateOrderCallback extends IndexedValueCallback
{
    final InputOrderInformationActivity activity;
    
    CreateOrderCallback(InputOrderInformationActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(int index, String value)
    {
        ToastUtils.showToast(value);
        Intent intent = new Intent(activity, InputOrdernumActivity.class);
        intent.putExtra("orderId", index);
        activity.startActivity(intent);
        activity.finish();
    }
    
    @Override
    public void onError(String error)
    {
        activity.setLoadingVisible(false);
        ToastUtils.showToast(error);
    }
}
