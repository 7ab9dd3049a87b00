/*
 * Reads the reply for a rebate pay request and reports to the callback held by a RebatePayBridge.
 * doInBackground only checks that the text parses as JSON and passes the object on. onPostExecute
 * on the main thread reads verify.sign and, on "success", reads rebatePay from the first element
 * of "data". For every other sign it reports desc through onComplete, after a full logout when the
 * sign is "tokenError". Unparseable text or a missing or empty data array becomes the
 * loading-failed message.
 */
package com.altaro.fangyangtuan.api;

import android.content.Intent;
import android.os.AsyncTask;

import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.database.payaccount.PayAccountDao;
import com.altaro.fangyangtuan.database.returnaccount.ReturnAccountDao;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.ui.activity.LoginActivity;
import com.altaro.fangyangtuan.utils.PublicFunction;

import org.json.JSONException;
import org.json.JSONObject;

class RebatePayTask extends AsyncTask<Object, Object, Object> {
    final RebatePayBridge holder;
    final String json;

    RebatePayTask(RebatePayBridge holder, String json) {
        this.holder = holder;

        this.json = json;
    }

    @Override
    protected Object doInBackground(Object... params) {
        Object result = null;
        try {
            JSONObject jsonObject;
            jsonObject = new JSONObject(json);
            JSONObject verifyObject = PublicFunction.getJsonObject(jsonObject,
                    "verify");
            String sign = PublicFunction.getJsonString(verifyObject,
                    "sign");
            // Both branches return the same object, so the background step amounts to a parse
            // check; all decisions happen in onPostExecute.
            if ("success".equals(sign)) {
                result = jsonObject;
            } else {
                result = jsonObject;
            }
        } catch (JSONException e) {
            // Malformed JSON becomes the loading-failed message, which onPostExecute sends to
            // onComplete.
            result = holder.context
                    .getString(R.string.toast_loading_failed);
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) result;
            JSONObject verifyObject = PublicFunction.getJsonObject(jsonObject,
                    "verify");
            String sign = PublicFunction.getJsonString(verifyObject,
                    "sign");
            if ("success".equals(sign)) {
                try {
                    // Needs at least one element in "data": get(0) on an empty array throws
                    // JSONException, which is reported through onComplete.
                    JSONObject rebateObject = (JSONObject) jsonObject.getJSONArray("data").get(0);
                    PublicFunction.getJsonDouble(rebateObject,
                            "rebatePay");
                    holder.callback.onError(PublicFunction.getJsonString(verifyObject, "desc"));
                } catch (JSONException e) {
                    holder.callback.onComplete(holder.context
                            .getString(R.string.toast_loading_failed));
                }
            } else {
                // tokenError
                if ("tokenError".equals(sign)) {
                    // do logout
                    UserDao.getInstance(App.getContext()).clearUser();
                    PayAccountDao.getInstance(App.getContext()).clear();
                    ReturnAccountDao.getInstance(App.getContext()).clear();
                    // clear request
                    RequestUrls.clearAppInfo();
                    RequestUrls.clearImei();
                    RequestUrls.clearToken();
                    RequestUrls.clearLoginId();
                    PublicFunction.sendUpdateViewBroadcast(holder.context);
                    PublicFunction.sendCloseAccountBroadcast(holder.context);

                    Intent intent = new Intent(holder.context, LoginActivity.class);
                    holder.context.startActivity(intent);
                }
                // Every sign other than "success" ends here, so onComplete receives the server's
                // desc whether or not the logout ran.
                holder.callback.onComplete(PublicFunction.getJsonString(verifyObject,
                        "desc"));
            }
        } else if (result instanceof String) {
            // Only the loading-failed text from doInBackground reaches this branch.
            holder.callback.onComplete((String) result);
        }
    }
}
