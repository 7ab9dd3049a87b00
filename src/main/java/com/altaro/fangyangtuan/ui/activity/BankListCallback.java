package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.callback.SplitCallback;
import com.altaro.fangyangtuan.database.returnaccount.ReturnAccountDao;
import com.altaro.fangyangtuan.model.ReturnAccount;
import com.altaro.fangyangtuan.utils.ToastUtils;

/**
 * On error, falls back to accounts stored in the local database.
 */
class BankListCallback extends SplitCallback {
    final ReturnAccountManageActivity activity;
    BankListCallback(ReturnAccountManageActivity activity_){
        activity =activity_;
    }
    @Override
    public void onError(String message) {
        // local database
        ReturnAccount[] accounts = ReturnAccountDao.getInstance(activity).getAll();
        // Local accounts are shown before the error message. getAll gives null once the last
        // account is deleted, and both tabs are then shown empty.
        activity.showAccounts(accounts != null ? accounts : new ReturnAccount[0]);
        ToastUtils.showToast(message);
    }

    @Override
    public void onComplete(String message) {
        // Success only shows the message.
        ToastUtils.showToast(message);
    }
}
