/*
 * After a successful registration step, hides the loading view and logs in with the account from
 * the register form and the password hex passed in; errors hide the loading view and toast the
 * tip.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.widget.EditText;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.PairUpdateCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

class RegisterAccountCallback extends PairUpdateCallback {

    final RegisterActivity activity;

    RegisterAccountCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String passwordHex, String apiHost) {
        activity.setLoadingVisible(false);
        EditText et_account = (EditText) activity.findViewById(R.id.et_register_account);
        // The account comes from the form field at callback time and is trimmed, so it must still
        // hold the registered account when the reply arrives.
        String account = et_account.getText().toString().trim();
        activity.login(account, passwordHex);
    }

    @Override
    public void onError(String tips) {
        activity.setLoadingVisible(false);
        ToastUtils.showToast(tips);
    }
}
