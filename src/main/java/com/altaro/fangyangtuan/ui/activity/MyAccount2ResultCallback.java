/*
 * ToggleCallback handler for MyAccount2Activity in which both outcomes broadcast a view update and
 * finish the activity. onError toasts the message first. onComplete first wipes the stored user,
 * pay and return accounts and RequestUrls' app info, IMEI, token and login id, the same steps
 * MyAccount2ErrorListener runs.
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

class MyAccount2ResultCallback extends ToggleCallback {
    final MyAccount2Activity activity;

    MyAccount2ResultCallback(MyAccount2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        ToastUtils.showToast(error);
        PublicFunction.sendUpdateViewBroadcast(activity);
        activity.finish();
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
        // The broadcast follows all the clearing, so any receiver sees the cleared data.
        PublicFunction.sendUpdateViewBroadcast(activity);
        activity.finish(); // 结束本activity
    }
}
