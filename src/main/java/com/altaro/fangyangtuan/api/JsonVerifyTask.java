/*
 * Turns a raw JSON response into a listener notification in two AsyncTask stages. doInBackground
 * parses the text and returns either the parsed JSONObject or, when parsing fails, the localized
 * loading-failed message. onPostExecute then branches on which of the two types it received. The
 * owner supplies both the Context used for strings, broadcasts and navigation and the listener
 * that receives the outcome.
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

class JsonVerifyTask extends AsyncTask {

    final RecordCallback owner;
    final String json;

    JsonVerifyTask(RecordCallback parent, String text) {
        owner = parent;
        json = text;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Holds whichever result type onPostExecute expects: a JSONObject on a clean parse, a
        // String message otherwise.
        Object object;
        try {
            JSONObject data = new JSONObject(json);
            object = data;
            boolean verified = "success"
                    .equals(PublicFunction.getJsonString(PublicFunction.getJsonObject(data,
                            "verify"), "sign"));
        } catch (JSONException e) {
            // Malformed text, for example an empty string, is reported as this resource string
            // instead of being thrown.
            object = owner.context.getString(R.string.toast_loading_failed);
        }
        return object;
    }

    /**
     * Runs on the UI thread. Only a sign of "success" counts as success, so a missing sign ends in
     * onComplete.
     */
    @Override
    protected void onPostExecute(Object object) {
        if (object instanceof JSONObject) {
            JSONObject root = PublicFunction.getJsonObject((JSONObject) object, "verify");
            String sign = PublicFunction.getJsonString(root, "sign");
            if ("success".equals(sign)) {
                owner.listener.onError(PublicFunction.getJsonString(root, "desc"));
            } else {
                // Any other sign that is not success, including a missing one, skips this block
                // and only forwards desc.
                if ("tokenError".equals(sign)) {
                    // The session token was rejected: wipe local account data and ask for a new login
                    UserDao.getInstance(App.getInstance()).clearUser();
                    PayAccountDao.getInstance(App.getInstance()).clear();
                    ReturnAccountDao.getInstance(App.getInstance()).clear();
                    RequestUrls.clearAppInfo();
                    RequestUrls.clearImei();
                    RequestUrls.clearToken();
                    RequestUrls.clearLoginId();
                    PublicFunction.sendUpdateViewBroadcast(owner.context);
                    PublicFunction.sendCloseAccountBroadcast(owner.context);
                    Intent intent = new Intent(owner.context, LoginActivity.class);
                    owner.context.startActivity(intent);
                }
                owner.listener.onComplete(PublicFunction.getJsonString(root, "desc"));
            }
        } else if (object instanceof String) {
            // Parse failures arrive here with the loading-failed text from doInBackground and go
            // to the same onComplete as server-side failures.
            owner.listener.onComplete((String) object);
        }
    }
}
