/*
 * Handles the raw JSON response of a load request for a PrintCallback listener, passing it
 * together with this callback to the package-level VerifyTask3 class. The nested task parses the
 * "verify" object on a worker thread, or returns an error string if the body is not JSON. On the
 * main thread, any sign other than "success" is forwarded as its "desc" text through onComplete.
 * When that sign is "tokenError", the stored account data and session values are cleared first,
 * the change is broadcast and LoginActivity is opened.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.PrintCallback;
import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.database.payaccount.PayAccountDao;
import com.altaro.fangyangtuan.database.returnaccount.ReturnAccountDao;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.ui.activity.LoginActivity;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;
import com.altaro.fangyangtuan.utils.PublicFunction;

import org.json.JSONException;
import org.json.JSONObject;

class LoadCallback extends ResultHandler<String> {
    /**
     * Source of string resources, the broadcast sender and the starter for LoginActivity.
     */
    final Context context;
    final PrintCallback listener;

    LoadCallback(Context context, PrintCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Passes this callback along so that the task it builds can reach context and listener.
     */
    @Override
    public void handleResult(String json) {
        AsyncTaskUtils.executeTask(new com.altaro.fangyangtuan.api.VerifyTask3(this, json));
    }

    //加载任务
    private class VerifyTask3 extends AsyncTask<Object, Void, Object> {
        private final String json;

        private VerifyTask3(String json) {
            this.json = json;
        }

        /**
         * Yields the verify JSONObject on a good parse, or the toast_loading_failed string when
         * the JSON is malformed, so that onPostExecute can tell the two apart by type.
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
            // The instanceof checks stand in for a result type, because AsyncTask gives one return
            // slot for both outcomes.
            if (o instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) o;

                //校验请求数据是否成功
                if ("success".equals(PublicFunction.getJsonString(jsonObject, "sign"))) {

                } else {

                    //判断是否发生tokenError
                    if ("tokenError".equals(PublicFunction.getJsonString(jsonObject, "sign"))) {
                        // On tokenError every local trace of the session is dropped: the three
                        // account stores and the four cached request values are cleared before
                        // broadcasting and routing to login.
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
                    // Covers both tokenError and ordinary failure signs; "fail", for example, goes
                    // straight here with its desc.
                    listener.onComplete(PublicFunction.getJsonString(jsonObject, "desc"));
                }
            } else if (o instanceof String) {
                listener.onComplete((String) o);
            }
        }
    }
}
