/*
 * Parses response text for a LoadCallback on a background thread, keeping only the "verify"
 * object. If the text is not JSON, it uses the loading-failed string from resources instead. On
 * the UI thread, a "success" sign sends desc to the listener's onError and stops. Any other sign
 * sends desc to onComplete. When the sign is "tokenError", the task first clears the stored user,
 * both account tables and the RequestUrls session values, sends the view-update and close-account
 * broadcasts and opens LoginActivity.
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

class VerifyTask3 extends AsyncTask<Object, Object, Object> {
    final LoadCallback owner;
    final String json;

    VerifyTask3(LoadCallback loadCallback, String str) {
        this.owner = loadCallback;
        this.json = str;
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            // Only the verify object is kept, so onPostExecute reads sign and desc straight from
            // it.
            JSONObject verify = PublicFunction.getJsonObject(new JSONObject(this.json), "verify");
            // the "verify" object is handed on whatever its sign says
            if ("success".equals(PublicFunction.getJsonString(verify, "sign"))) {
                return verify;
            }
            return verify;
        } catch (JSONException e) {
            // The loading-failed string reaches the listener through onComplete.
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
            if ("success".equals(sign)) {
                this.owner.listener.onError(PublicFunction.getJsonString(response, "desc"));
                return;
            }
            // The reset finishes before the onComplete call below, so the listener runs with the
            // session already cleared.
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
            this.owner.listener.onComplete(PublicFunction.getJsonString(response, "desc"));
        } else if (result instanceof String) {
            this.owner.listener.onComplete((String) result);
        }
    }
}
