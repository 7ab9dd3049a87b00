/*
 * Processes the reply to a send-code request and hands the result to a PairUpdateCallback
 * listener. Unlike the verify-only handlers, the task keeps the whole parsed object, because a
 * success needs both the "verify" status and the "data" array. On "success" the code under the
 * "sendMessageVerif" key of the first data element goes to onSuccess along with the verify desc.
 * Any other sign, or a body that cannot be parsed, ends in onError, and "tokenError" first clears
 * the stored account data and session values, broadcasts and opens LoginActivity.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.PairUpdateCallback;
import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.database.payaccount.PayAccountDao;
import com.altaro.fangyangtuan.database.returnaccount.ReturnAccountDao;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.ui.activity.LoginActivity;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;
import com.altaro.fangyangtuan.utils.PublicFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SendCodeCallback extends ResultHandler<String> {
    private final Context context;
    /**
     * Receives either the code and message pair, or an error text.
     */
    private final PairUpdateCallback listener;

    SendCodeCallback(Context context, PairUpdateCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void handleResult(String json) {
        // Parsing is deferred to the task, and the listener is called only from its onPostExecute.
        AsyncTaskUtils.executeTask(new SendCodeTask(json));
    }

    //发送校验任务
    private class SendCodeTask extends AsyncTask<Object, Void, Object> {
        private final String json;

        private SendCodeTask(String json) {
            this.json = json;
        }

        @Override
        protected Object doInBackground(Object... params) {
            // Returns the full response rather than only verify, since the data array sits beside
            // verify at the top level.
            try {
                return new JSONObject(json);
            } catch (JSONException e) {
                return context.getString(R.string.toast_loading_failed);
            }
        }

        @Override
        protected void onPostExecute(Object o) {
            if (o instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) o;

                // Both verify and data are read here on the main thread, not in doInBackground.
                JSONObject verify = PublicFunction.getJsonObject(jsonObject, "verify");
                String str = PublicFunction.getJsonString(verify, "sign");

                if ("success".equals(str)) {
                    JSONArray jsonArray = PublicFunction.getJsonArray(jsonObject, "data");
                    try {
                        // A missing array is turned into a JSONException so that it shares the
                        // analyze-failed path below.
                        if (jsonArray == null) {
                            throw new JSONException("data");
                        }
                        // An empty array also lands in the catch, since JSONArray.get throws
                        // JSONException when the index is out of range.
                        JSONObject authCode = (JSONObject) jsonArray.get(0);
                        String code = PublicFunction.getJsonString(authCode, "sendMessageVerif");
                        listener.onSuccess(code, PublicFunction.getJsonString(verify, "desc"));
                    } catch (JSONException e) {
                        // The analyze-failed text differs from the loading-failed text used when
                        // the whole body is malformed.
                        listener.onError(context.getString(R.string.toast_analyze_failed));
                    }
                } else {

                    //判断是否发生tokenError
                    if ("tokenError".equals(PublicFunction.getJsonString(verify, "sign"))) {
                        // A tokenError clears the user, pay-account and return-account stores and
                        // the cached app info, IMEI, token and login id before the broadcasts and
                        // the jump to login.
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
                    // Every non-success sign, tokenError included, reports its desc through
                    // onError.
                    listener.onError(PublicFunction.getJsonString(verify, "desc"));
                }
            } else if (o instanceof String) {
                // A malformed body reaches the listener as the toast_loading_failed text.
                listener.onError((String) o);
            }
        }
    }
}
