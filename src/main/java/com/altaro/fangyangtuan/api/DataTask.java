/*
 * Parses a response string on a background thread and reports to the HideCallback on the UI thread
 * in onPostExecute. The background step returns the whole parsed object, or the loading-failed
 * string from resources if the text is not JSON. onPostExecute reads verify.sign and verify.desc
 * from the object and makes exactly one listener call on each path. When the sign is "tokenError",
 * it first clears the stored user, both account tables and the RequestUrls app info, IMEI, token
 * and login id. It then sends the view-update and close-account broadcasts and starts
 * LoginActivity.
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

class DataTask extends AsyncTask<Object, Object, Object> {
    final String json;
    final DataCallback owner;

    DataTask(DataCallback dataCallback, String content) {
        this.owner = dataCallback;
        this.json = content;
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            JSONObject json = new JSONObject(this.json);
            // the whole response is handed on whatever its sign says
            if ("success".equals(PublicFunction.getJsonString(PublicFunction.getJsonObject(json, "verify"), "sign"))) {
                return json;
            }
            return json;
        } catch (JSONException e) {
            // Returning the message instead of throwing lets onPostExecute still call the listener
            // with readable text.
            return this.owner.context.getString(R.string.toast_loading_failed);
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        JSONObject response;
        String sign;
        if (result instanceof JSONObject) {
            response = PublicFunction.getJsonObject((JSONObject) result, "verify");
            sign = PublicFunction.getJsonString(response, "sign");
            // A "success" sign sends desc to onError and returns, so the reset and the onComplete
            // call below are skipped.
            if ("success".equals(sign)) {
                this.owner.listener.onError(PublicFunction.getJsonString(response, "desc"));
                return;
            }
            // The reset runs before onComplete, so the listener runs after the session data has
            // already been cleared.
            if ("tokenError".equals(sign)) {
                UserDao.getInstance(App.getInstance()).clearUser();
                PayAccountDao.getInstance(App.getInstance()).clear();
                ReturnAccountDao.getInstance(App.getInstance()).clear();
                RequestUrls.clearAppInfo();
                RequestUrls.clearImei();
                RequestUrls.clearToken();
                RequestUrls.clearLoginId();
                PublicFunction.sendUpdateViewBroadcast(this.owner.context);
                PublicFunction.sendCloseAccountBroadcast(this.owner.context);
                Intent intent1 = new Intent(this.owner.context, LoginActivity.class);
                this.owner.context.startActivity(intent1);
            }
            // Reached for every sign other than "success", including "tokenError" after the reset,
            // with desc as the message.
            this.owner.listener.onComplete(PublicFunction.getJsonString(response, "desc"));
        } else if (result instanceof String) {
            // Only the loading-failed text from doInBackground arrives as a String.
            this.owner.listener.onComplete((String) result);
        }
    }
}
