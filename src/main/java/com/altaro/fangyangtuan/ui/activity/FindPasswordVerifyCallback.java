/*
 * Chains verification after its request. On success it hides the loading indicator and calls
 * verifyCode with the trimmed phone number and the returned field value. On error it hides the
 * loading indicator and shows a toast.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.widget.EditText;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.PairUpdateCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

/**
 * 找回密码找密码验证请求回调
 */
class FindPasswordVerifyCallback extends PairUpdateCallback {
    final FindPasswordActivity activity;

    FindPasswordVerifyCallback(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String field, String key) {
        activity.setLoadingVisible(false);
        // The phone number is read again from R.id.et_phone when the callback fires, so any edit
        // made while the request ran is used.
        EditText phoneInput = (EditText) activity.findViewById(R.id.et_phone);
        activity.verifyCode(phoneInput.getText().toString().trim(), field);
    }

    @Override
    public void onError(String orFinally) {
        activity.setLoadingVisible(false);
        ToastUtils.showToast(orFinally);
    }
}
