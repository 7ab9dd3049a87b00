/*
 * Handles the reply to submitting an order number. A completed request hides the loading view and
 * toasts the result, keeping the screen open. An error toasts the message, then finishes the
 * screen with RESULT_OK and the extra "refresh" = 1 for the calling screen.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.altaro.fangyangtuan.callback.FilterCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

class OrderNumCallback extends FilterCallback
{
    final InputOrdernumActivity activity;
    
    OrderNumCallback(InputOrdernumActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onError(String error)
    {
        activity.setLoadingVisible(false);
        ToastUtils.showToast(error);
        Intent i = new Intent();
        i.putExtra("refresh", 1);
        activity.setResult(Activity.RESULT_OK, i);
        activity.finish();
    }
    
    @Override
    public void onComplete(String ret)
    {
        activity.setLoadingVisible(false);
        ToastUtils.showToast(ret);
    }
}
