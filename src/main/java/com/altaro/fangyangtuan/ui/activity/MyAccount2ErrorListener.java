/*
 * Volley error handler for MyAccount2Activity that wipes local account data. It clears the stored
 * user, pay-account and return-account records and the app info, IMEI, token and login id held by
 * RequestUrls, broadcasts a view update, then finishes the activity.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.api.RequestUrls;
import com.altaro.fangyangtuan.database.payaccount.PayAccountDao;
import com.altaro.fangyangtuan.database.returnaccount.ReturnAccountDao;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.utils.PublicFunction;

class MyAccount2ErrorListener implements Response.ErrorListener {
    final MyAccount2Activity activity;

    MyAccount2ErrorListener(MyAccount2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // 清除数据库账户信息
        UserDao.getInstance(App.getContext()).clearUser();
        PayAccountDao.getInstance(App.getContext()).clear();
        ReturnAccountDao.getInstance(App.getContext()).clear();
        RequestUrls.clearAppInfo();
        RequestUrls.clearImei();
        RequestUrls.clearToken();
        RequestUrls.clearLoginId();
        // The broadcast is sent only after every clear, so any receiver sees the emptied account
        // state.
        PublicFunction.sendUpdateViewBroadcast(activity);
        activity.finish(); // 结束本activity
    }
}
