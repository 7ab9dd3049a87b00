/*
 * Reads the bind SMS reply and reports its verify result to a PauseCallback. doInBackground parses
 * the text and keeps only the verify object, or a loading-failed message if parsing throws.
 * onPostExecute on the main thread branches on verify.sign. On "tokenError" it clears the stored
 * user, both account tables and the RequestUrls values, sends the update and close broadcasts and
 * opens LoginActivity. Every sign except "success" then reports desc through onComplete.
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

class VerifyTask extends AsyncTask<Object, Object, Object> {
    final VerifyCallback parent;
    final String json;

    VerifyTask(VerifyCallback parent, String json) {
        this.parent = parent;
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
            // Only the verify object is passed on; nothing else in the reply is read.
            result = verifyObject;
        } catch (JSONException e) {
            result = parent.context
                    .getString(R.string.toast_loading_failed);
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result instanceof JSONObject) {
            JSONObject verifyObject = (JSONObject) result;
            String sign = PublicFunction.getJsonString(verifyObject,
                    "sign");
            if ("success".equals(sign)) {
                parent.callback.onError(PublicFunction.getJsonString(verifyObject,
                        "desc"));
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
                    PublicFunction
                            .sendUpdateViewBroadcast(parent.context);
                    PublicFunction
                            .sendCloseAccountBroadcast(parent.context);

                    Intent intent = new Intent(parent.context, LoginActivity.class);
                    parent.context.startActivity(intent);
                }
                // Runs for every sign other than "success", with or without the logout above.
                parent.callback.onComplete(PublicFunction.getJsonString(verifyObject,
                        "desc"));
            }
        } else if (result instanceof String) {
            // This String is the loading-failed text from doInBackground.
            parent.callback.onComplete((String) result);
        }
    }
}
