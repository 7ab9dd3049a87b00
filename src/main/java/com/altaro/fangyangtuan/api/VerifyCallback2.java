/*
 * Handles the JSON reply to a verify request for a ResumeCallback listener. A VerifyTask2 parses
 * the body on a worker thread and returns the nested "verify" object, or a localized error string
 * on a JSONException. onPostExecute uses the type of that result and the "sign" value to choose a
 * branch. A "tokenError" sign clears the stored account data and session values, broadcasts the
 * change and opens LoginActivity before the "desc" text goes to onComplete.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.callback.ResumeCallback;
import com.altaro.fangyangtuan.database.payaccount.PayAccountDao;
import com.altaro.fangyangtuan.database.returnaccount.ReturnAccountDao;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.ui.activity.LoginActivity;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;
import com.altaro.fangyangtuan.utils.PublicFunction;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyCallback2 extends ResultHandler<String> {
    /**
     * Supplies string resources, sends the broadcasts and starts LoginActivity.
     */
    private final Context context;
    private final ResumeCallback listener;

    VerifyCallback2(Context context, ResumeCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Returns at once; the listener is called later from the task's onPostExecute.
     */
    @Override
    public void handleResult(String json) {
        AsyncTaskUtils.executeTask(new VerifyTask2(json));
    }

    //校验任务
    private class VerifyTask2 extends AsyncTask<Object, Void, Object> {
        private final String json;

        private VerifyTask2(String json) {
            this.json = json;
        }

        /**
         * Yields the verify JSONObject, or toast_loading_failed when the JSON is malformed, so
         * that the two outcomes differ by type.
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
            // A String here can only be the failure message from doInBackground.
            if (o instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) o;

                //校验请求数据是否成功
                if ("success".equals(PublicFunction.getJsonString(jsonObject, "sign"))) {
                    listener.onError(PublicFunction.getJsonString(jsonObject, "desc"));
                } else {

                    //判断是否发生tokenError
                    if ("tokenError".equals(PublicFunction.getJsonString(jsonObject, "sign"))) {
                        // Ends the session locally: the three stores and the four RequestUrls
                        // values are cleared before broadcasting and switching to the login
                        // screen.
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
                    // Every non-success sign ends here; a sign of "fail" skips the teardown and
                    // only forwards its desc.
                    listener.onComplete(PublicFunction.getJsonString(jsonObject, "desc"));
                }
            } else if (o instanceof String) {
                // The parse-failure text shares the onComplete path with a server desc.
                listener.onComplete((String) o);
            }
        }
    }
}
