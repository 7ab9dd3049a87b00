/*
 * Turns the raw JSON response of a bind request into a call on a StopCallback listener.
 * handleResult hands the text to a BindTask, whose doInBackground parses it on a worker thread and
 * returns either the nested "verify" object or, if parsing fails, a localized error string.
 * onPostExecute runs on the main thread and branches on the type of that result and on the verify
 * "sign" value. On "tokenError" it wipes the stored account data and session values, broadcasts
 * the change and opens LoginActivity before reporting the "desc" text.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.callback.StopCallback;
import com.altaro.fangyangtuan.database.payaccount.PayAccountDao;
import com.altaro.fangyangtuan.database.returnaccount.ReturnAccountDao;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.ui.activity.LoginActivity;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;
import com.altaro.fangyangtuan.utils.PublicFunction;

import org.json.JSONException;
import org.json.JSONObject;

class BindCallback extends ResultHandler<String> {
    /**
     * Supplies the string resources and sends the broadcasts, and is the context from which
     * LoginActivity is started.
     */
    private final Context context;
    private final StopCallback listener;

    BindCallback(Context context, StopCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Only schedules the work; parsing happens later in the task, so the listener is never called
     * from inside this method.
     */
    @Override
    public void handleResult(String json) {
        AsyncTaskUtils.executeTask(new BindTask(json));
    }

    //绑定任务
    private class BindTask extends AsyncTask<Object, Void, Object> {
        private final String json;

        private BindTask(String json) {
            this.json = json;
        }

        /**
         * Returns Object so that one value carries either outcome: the verify JSONObject when the
         * body parses, or the toast_loading_failed text when it is not valid JSON.
         */
        @Override
        protected Object doInBackground(Object... params) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                jsonObject = PublicFunction.getJsonObject(jsonObject, "verify");
                return jsonObject;
            } catch (JSONException e) {
                return context.getString(R.string.toast_loading_failed);
            }
        }

        @Override
        protected void onPostExecute(Object o) {
            // A String result can only be the failure message built in doInBackground.
            if (o instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) o;

                //校验请求数据是否成功
                if ("success".equals(PublicFunction.getJsonString(jsonObject, "sign"))) {
                    listener.onError(PublicFunction.getJsonString(jsonObject, "desc"));
                } else {

                    //判断是否发生tokenError
                    if ("tokenError".equals(PublicFunction.getJsonString(jsonObject, "sign"))) {
                        // Session teardown clears the user, pay-account and return-account stores
                        // and the cached app info, IMEI, token and login id, all before the two
                        // broadcasts go out and the login screen is opened.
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
                    // Reached for every sign other than "success", tokenError included; a sign of
                    // "fail", for example, skips the teardown and only forwards its desc.
                    listener.onComplete(PublicFunction.getJsonString(jsonObject, "desc"));
                }
            } else if (o instanceof String) {
                listener.onComplete((String) o);
            }
        }
    }
}
