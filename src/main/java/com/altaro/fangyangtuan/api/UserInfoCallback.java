/*
 * Completes a nickname change: it takes the server reply and, on success, writes the new name into
 * the stored user record before telling a PairCallback listener. The name arrives with the
 * constructor and is kept in value, because the reply itself does not carry it. The task parses
 * the nested "verify" object on a worker thread and, if its sign is "success", loads the
 * SheepDetailBean, sets its nickname and saves it. onPostExecute then reports value and desc
 * through onSuccess, or desc through onError. On "tokenError" it first clears session data,
 * broadcasts and opens LoginActivity.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.PairCallback;
import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.database.payaccount.PayAccountDao;
import com.altaro.fangyangtuan.database.returnaccount.ReturnAccountDao;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.model.SheepDetailBean;
import com.altaro.fangyangtuan.ui.activity.LoginActivity;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;
import com.altaro.fangyangtuan.utils.PublicFunction;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoCallback extends ResultHandler<String> {
    private final Context context;
    private final PairCallback listener;
    /**
     * The nickname to store and echo back; it is set on the user entity only after the server
     * reports success.
     */
    private final String value;

    UserInfoCallback(Context context, String value, PairCallback listener) {
        this.context = context;
        this.value = value;
        this.listener = listener;
    }

    /**
     * Parsing and the database update are deferred to the task.
     */
    @Override
    public void handleResult(String json) {
        AsyncTaskUtils.executeTask(new UserInfoTask2(json));
    }

    //加载任务
    private class UserInfoTask2 extends AsyncTask<Object, Void, Object> {
        private final String json;

        private UserInfoTask2(String json) {
            this.json = json;
        }

        @Override
        protected Object doInBackground(Object... params) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                jsonObject = PublicFunction.getJsonObject(jsonObject, "verify");

                //校验请求数据是否成功
                if ("success".equals(PublicFunction.getJsonString(jsonObject, "sign"))) {

                    //取出用户信息存储进数据库
                    SheepDetailBean entity = UserDao.getInstance(context).loadUser();
                    // Overwrites only the nickname; all other fields of the loaded entity are
                    // saved back unchanged.
                    entity.setNickname(value);
                    UserDao.getInstance(context).saveUser(entity);
                }

                // Returned whether or not the save ran, so that onPostExecute can re-check the
                // sign.
                return jsonObject;
            } catch (JSONException e) {
                // A malformed body skips the save and yields the loading-failed text.
                return context.getString(R.string.toast_loading_failed);
            }
        }

        @Override
        protected void onPostExecute(Object o) {
            if (o instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) o;
                String str = PublicFunction.getJsonString(jsonObject, "sign");

                if ("success".equals(str)) {
                    // value is echoed back from the constructor, not read from the response.
                    listener.onSuccess(value, PublicFunction.getJsonString(jsonObject, "desc"));
                } else {

                    //判断是否发生tokenError
                    if ("tokenError".equals(PublicFunction.getJsonString(jsonObject, "sign"))) {
                        // tokenError teardown clears the user, pay-account and return-account
                        // stores and the cached app info, IMEI, token and login id, then
                        // broadcasts and routes to login.
                        UserDao.getInstance(App.getContext()).clearUser();
                        PayAccountDao.getInstance(App.getContext()).clear();
                        ReturnAccountDao.getInstance(App.getContext()).clear();
                        RequestUrls.clearAppInfo();
                        RequestUrls.clearImei();
                        RequestUrls.clearToken();
                        RequestUrls.clearLoginId();

                        PublicFunction.sendUpdateViewBroadcast(context);
                        PublicFunction.sendCloseAccountBroadcast(context);

                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }
                    // Any sign but "success" reports its desc as an error, with no database change
                    // made.
                    listener.onError(PublicFunction.getJsonString(jsonObject, "desc"));
                }
            } else if (o instanceof String) {
                // The parse-failure text reaches the listener through onError as well.
                listener.onError((String) o);
            }
        }
    }
}
