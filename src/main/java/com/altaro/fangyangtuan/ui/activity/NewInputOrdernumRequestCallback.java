/*
 * Fills the return account and name inputs of NewInputOrdernumActivity from a request result and
 * hides the loading indicator; on error it hides the indicator and toasts the message.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.callback.TripleCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

class NewInputOrdernumRequestCallback extends TripleCallback {

    final NewInputOrdernumActivity activity;

    NewInputOrdernumRequestCallback(NewInputOrdernumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String returnAccount, String returnName, String orderNumber) {
        activity.setLoadingVisible(false);
        // A null value leaves the text already in the input instead of clearing it.
        if(returnAccount != null) {
            activity.returnAccountInput.setText(returnAccount);
        }
        if(returnName != null) {
            activity.returnNameInput.setText(returnName);
        }
    }

    @Override
    public void onError(String error) {
        activity.setLoadingVisible(false);
        ToastUtils.showToast(error);
    }

}
