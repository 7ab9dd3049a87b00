/*
 * Processes the server reply to a logout request and reports it to a ToggleCallback listener. On a
 * worker thread the task parses the body, takes the nested "verify" object, and if its sign is
 * "success" clears the user, pay-account and return-account stores plus the cached app info, IMEI,
 * token and login id. That clearing happens before anything reaches the main thread, so the
 * listener is told only after local data is gone. onPostExecute then forwards the "desc" text,
 * repeating the clearing and broadcasting the change when the sign is "tokenError".
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;
import android.os.AsyncTask;

import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.callback.ToggleCallback;
import com.altaro.fangyangtuan.database.payaccount.PayAccountDao;
import com.altaro.fangyangtuan.database.returnaccount.ReturnAccountDao;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;
import com.altaro.fangyangtuan.utils.PublicFunction;

import org.json.JSONException;
import org.json.JSONObject;

class LogoutCallback extends ResultHandler<String> {
    /**
     * Provides the string resources and sends the update and close-account broadcasts.
     */
    private final Context context;
    private final ToggleCallback listener;

    LogoutCallback(Context context, ToggleCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Defers all parsing and database clearing to a LogoutTask.
     */
    @Override
    public void handleResult(String json) {
        AsyncTaskUtils.executeTask(new LogoutTask(json));
    }

    //注销任务
    private class LogoutTask extends AsyncTask<Object, Void, Object> {
        private final String json;

        private LogoutTask(String json) {
            this.json = json;
        }

        @Override
        protected Object doInBackground(Object... params) {
            // Database clearing sits here rather than in onPostExecute so that the DAO work stays
            // off the main thread.
            try {
                JSONObject jsonObject = new JSONObject(json);
                jsonObject = PublicFunction.getJsonObject(jsonObject, "verify");

                //请求成功时清除本地账户数据
                if ("success".equals(PublicFunction.getJsonString(jsonObject, "sign"))) {
                    UserDao.getInstance(App.getContext()).clearUser();
                    PayAccountDao.getInstance(App.getContext()).clear();
                    ReturnAccountDao.getInstance(App.getContext()).clear();
                    RequestUrls.clearAppInfo();
                    RequestUrls.clearImei();
                    RequestUrls.clearToken();
                    RequestUrls.clearLoginId();
                }

                // Returned whatever the sign is, so that onPostExecute can inspect the same verify
                // object again.
                return jsonObject;
            } catch (JSONException e) {
                // A malformed body skips the clearing entirely and yields the loading-failed text
                // instead.
                return context.getString(R.string.toast_loading_failed);
            }
        }

        @Override
        protected void onPostExecute(Object o) {
            // A String result means doInBackground caught a JSONException.
            if (o instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) o;

                //校验请求数据是否成功
                if ("success".equals(PublicFunction.getJsonString(jsonObject, "sign"))) {
                    listener.onError(PublicFunction.getJsonString(jsonObject, "desc"));
                } else {

                    //判断是否发生tokenError
                    if ("tokenError".equals(PublicFunction.getJsonString(jsonObject, "sign"))) {
                        // A tokenError repeats the same clearing as a successful logout, then
                        // broadcasts so that views refresh; no login screen is opened on this
                        // path.
                        UserDao.getInstance(App.getContext()).clearUser();
                        PayAccountDao.getInstance(App.getContext()).clear();
                        ReturnAccountDao.getInstance(App.getContext()).clear();
                        RequestUrls.clearAppInfo();
                        RequestUrls.clearImei();
                        RequestUrls.clearToken();
                        RequestUrls.clearLoginId();

                        PublicFunction.sendUpdateViewBroadcast(context);
                        PublicFunction.sendCloseAccountBroadcast(context);
                    }
                    // Any non-success sign ends here with its desc, tokenError included.
                    listener.onComplete(PublicFunction.getJsonString(jsonObject, "desc"));
                }
            } else if (o instanceof String) {
                // The parse-failure message goes out through the same onComplete call as a server
                // desc.
                listener.onComplete((String) o);
            }
        }
    }
}
