/*
 * Parses a response string on a background thread and reports to the StartCallback on the UI
 * thread. The background step pulls out only the "verify" object, or returns the loading-failed
 * string if the text is not JSON, so onPostExecute reads sign and desc directly from that object.
 * A "success" sign goes to onError. Every other sign goes to onComplete with desc. When the sign
 * is "tokenError", the task first clears the stored user, both account tables and the RequestUrls
 * session values, sends the two broadcasts and starts LoginActivity.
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

class DescTask extends AsyncTask<Object, Object, Object> {
    final String json;
    final DescCallback owner;

    DescTask(DescCallback descCallback, String content) {
        this.owner = descCallback;
        this.json = content;
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            // The rest of the response is dropped here, so onPostExecute can only see the verify
            // fields.
            JSONObject json = PublicFunction.getJsonObject(new JSONObject(this.json), "verify");
            // the "verify" object is handed on whatever its sign says
            if (!"success".equals(PublicFunction.getJsonString(json, "sign"))) {
                return json;
            }
            return json;
        } catch (JSONException e) {
            // Returned as a String so that onPostExecute passes it straight to onComplete.
            return this.owner.context.getString(R.string.toast_loading_failed);
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        JSONObject response;
        String sign;
        if (result instanceof JSONObject) {
            response = (JSONObject) result;
            sign = PublicFunction.getJsonString(response, "sign");
            // The return skips both the reset and the onComplete call below.
            if ("success".equals(sign)) {
                this.owner.listener.onError(PublicFunction.getJsonString(response, "desc"));
                return;
            }
            // The session is cleared before onComplete runs, so the listener already sees the user
            // logged out.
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
            // Called for all signs except "success", with desc taken from the verify object.
            this.owner.listener.onComplete(PublicFunction.getJsonString(response, "desc"));
        } else if (result instanceof String) {
            this.owner.listener.onComplete((String) result);
        }
    }
}
