/*
 * Volley error handler for MyAccountActivity that wipes local account data. It clears the stored
 * user, pay-account and return-account records and RequestUrls' app info, IMEI, token and login
 * id, then broadcasts a view update. Unlike MyAccount2ErrorListener, it leaves the activity open.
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

class MyAccountErrorListener implements Response.ErrorListener {
    final MyAccountActivity activity;

    MyAccountErrorListener(MyAccountActivity activity) {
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
        // The broadcast comes last, so receivers read the already-cleared state.
        PublicFunction.sendUpdateViewBroadcast(activity);
    }
}
