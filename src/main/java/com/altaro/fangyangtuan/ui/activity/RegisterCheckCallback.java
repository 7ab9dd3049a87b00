/*
 * Handles the check request for OldRegisterActivity. On success it reads the trimmed account from
 * the et_register_account field and logs in with that account and the returned check code. An
 * error hides the loading indicator and toasts the message.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.widget.EditText;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.PairUpdateCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

class RegisterCheckCallback extends PairUpdateCallback {

    final OldRegisterActivity activity;

    RegisterCheckCallback(OldRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String checkCode, String msg) {
        activity.setLoadingVisible(false);
        // The account is read when the callback runs, so edits made while the request was pending
        // are the ones used.
        EditText etRegisterAccount = (EditText) activity.findViewById(R.id.et_register_account);
        String account = etRegisterAccount.getText().toString().trim();
        activity.loginWithAccount(account, checkCode);
    }

    @Override
    public void onError(String error) {
        activity.setLoadingVisible(false);
        ToastUtils.showToast(error);
    }
}
