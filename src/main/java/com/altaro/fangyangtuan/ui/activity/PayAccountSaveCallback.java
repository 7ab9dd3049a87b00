/*
 * Reports the result of saving one pay account and keeps the platform and account string it was
 * built with. On completion it only toasts the message. On error it writes the stored account into
 * the text view for that platform, chosen by the same four constant comparisons
 * PayAccountQueryCallback uses, and then toasts the error key.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.callback.MergeCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

class PayAccountSaveCallback extends MergeCallback {

    final PayAccountManageActivity activity;
    final String platform;
    final String account;

    PayAccountSaveCallback(PayAccountManageActivity activity,
                           String platform, String account) {
        this.activity = activity;
        this.platform = platform;
        this.account = account;
    }

    @Override
    public void onError(String errorKey) {
        // A platform that matches none of the four constants leaves every view unchanged, and only
        // the toast runs.
        if (platform.equals(PayAccountManageActivity.accountTypeTb)) {
            activity.tbAccountText.setText(account);
        } else if (platform.equals(PayAccountManageActivity.accountTypeJd)) {
            activity.jdAccountText.setText(account);
        } else if (platform.equals(PayAccountManageActivity.accountTypeYhd)) {
            activity.yhdAccountText.setText(account);
        } else if (platform.equals(PayAccountManageActivity.accountTypePp)) {
            activity.ppAccountText.setText(account);
        }
        ToastUtils.showToast(errorKey);
    }

    @Override
    public void onComplete(String msg) {
        ToastUtils.showToast(msg);
    }
}
