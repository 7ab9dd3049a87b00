package com.altaro.fangyangtuan.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

/**
 * If what equals toastMessageWhat, msg.obj is shown as a toast and must be a String. All other
 * messages go to the activity.
 */
class MessageHandler extends Handler {
    final BaseActivity activity;

    MessageHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == PublicFunction.toastMessageWhat) {
            ToastUtils.showToast((String) msg.obj);
        } else {
            activity.handleMessage(msg);
        }
    }
}
