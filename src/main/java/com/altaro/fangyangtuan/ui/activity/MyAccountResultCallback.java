/*
 * ToggleCallback handler for MyAccountActivity. onError toasts the message and broadcasts a view
 * update. onComplete wipes the stored user, pay and return accounts and RequestUrls' app info,
 * IMEI, token and login id, then broadcasts. Neither path finishes the activity, unlike
 * MyAccount2ResultCallback.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.api.RequestUrls;
import com.altaro.fangyangtuan.callback.ToggleCallback;
import com.altaro.fangyangtuan.database.payaccount.PayAccountDao;
import com.altaro.fangyangtuan.database.returnaccount.ReturnAccountDao;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

class MyAccountResultCallback extends ToggleCallback {
    final MyAccountActivity activity;

    MyAccountResultCallback(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        ToastUtils.showToast(error);
        PublicFunction.sendUpdateViewBroadcast(activity);
    }

    @Override
    public void onComplete(String result) {
        // 清除数据库账户信息
        UserDao.getInstance(App.getContext()).clearUser();
        PayAccountDao.getInstance(App.getContext()).clear();
        ReturnAccountDao.getInstance(App.getContext()).clear();
        RequestUrls.clearAppInfo();
        RequestUrls.clearImei();
        RequestUrls.clearToken();
        RequestUrls.clearLoginId();
        // The broadcast is sent last, so receivers see the cleared data.
        PublicFunction.sendUpdateViewBroadcast(activity);
    }
}
