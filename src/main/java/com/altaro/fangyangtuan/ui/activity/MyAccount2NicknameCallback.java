/*
 * PairCallback handler for MyAccount2Activity. On success it toasts the second value, writes the
 * first value into the tv_nickname view and broadcasts a view update; on error it only toasts the
 * message.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.widget.TextView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.PairCallback;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

class MyAccount2NicknameCallback extends PairCallback {
    final MyAccount2Activity activity;

    MyAccount2NicknameCallback(MyAccount2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String value1, String value2) {
        ToastUtils.showToast(value2);
        ((TextView) activity.findViewById(R.id.tv_nickname)).setText(value1);
        PublicFunction.sendUpdateViewBroadcast(activity);
    }

    @Override
    public void onError(String error) {
        ToastUtils.showToast(error);
    }
}
