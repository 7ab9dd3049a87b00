/*
 * Handles the JSON reply to a password request for an ExportCallback listener. A PasswordTask
 * parses the body on a worker thread and returns the nested "verify" object, or a localized error
 * string if parsing fails. On the main thread the "sign" field decides the branch. A "tokenError"
 * sign clears the stored account data and session values, broadcasts the change and opens
 * LoginActivity before the "desc" text is passed to onComplete.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.ExportCallback;
import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.database.payaccount.PayAccountDao;
import com.altaro.fangyangtuan.database.returnaccount.ReturnAccountDao;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.ui.activity.LoginActivity;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;
import com.altaro.fangyangtuan.utils.PublicFunction;

import org.json.JSONException;
import org.json.JSONObject;

class PasswordCallback extends ResultHandler<String> {
    /**
     * Used for the fallback error text, the broadcasts and launching LoginActivity.
     */
    private final Context context;
    private final ExportCallback listener;

    PasswordCallback(Context context, ExportCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Work is deferred to the task; this call returns before the listener hears anything.
     */
    @Override
    public void handleResult(String json) {
        AsyncTaskUtils.executeTask(new PasswordTask(json));
    }

    //加载任务
    private class PasswordTask extends AsyncTask<Object, Void, Object> {
        private final String json;

        private PasswordTask(String json) {
            this.json = json;
        }

        /**
         * Produces either the verify JSONObject or the toast_loading_failed text, and
         * onPostExecute relies on that type split.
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
            if (o instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) o;
                // Read once here for the first check; the tokenError test below reads the same
                // field again.
                String str = PublicFunction.getJsonString(jsonObject, "sign");

                if ("success".equals(str)) {
                    listener.onError(PublicFunction.getJsonString(jsonObject, "desc"));
                } else {

                    //判断是否发生tokenError
                    if ("tokenError".equals(PublicFunction.getJsonString(jsonObject, "sign"))) {
                        // Session teardown: the three local stores and the four RequestUrls values
                        // are cleared before the broadcasts and the switch to the login screen.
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
                    // Reached for any sign but "success", so a plain "fail" also lands here,
                    // without the teardown.
                    listener.onComplete(PublicFunction.getJsonString(jsonObject, "desc"));
                }
            } else if (o instanceof String) {
                // Forwards the parse-failure text through the same onComplete channel.
                listener.onComplete((String) o);
            }
        }
    }
}
