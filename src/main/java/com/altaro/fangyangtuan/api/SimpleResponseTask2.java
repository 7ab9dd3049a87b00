/*
 * Handles a response in which only the verify object matters. doInBackground parses the string and
 * keeps just verify. onPostExecute reads verify.sign and passes verify.desc to the ResetCallback
 * held by SimpleRequestCallback. When the sign is tokenError, it first clears stored account and
 * session data and opens LoginActivity. Invalid JSON reaches the callback through onComplete as
 * the toast_loading_failed string.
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

class SimpleResponseTask2 extends AsyncTask {

    final String json;
    final SimpleRequestCallback parent;

    SimpleResponseTask2(final SimpleRequestCallback outer, final String json) {
        parent = outer;
        this.json = json;
    }

    // Only the "verify" block of the response is handed on
    @Override
    protected Object doInBackground(Object... objects) {
        try {
            JSONObject verify = PublicFunction.getJsonObject(new JSONObject(json), "verify");
            "success".equals(PublicFunction.getJsonString(verify, "sign"));
            return verify;
        } catch (JSONException e) {
            // Malformed input makes JSONObject throw, so the loading-failed text is returned in
            // place of the verify object.
            return parent.context.getString(R.string.toast_loading_failed);
        }
    }

    @Override
    protected void onPostExecute(Object o) {
        if (o instanceof JSONObject) {
            JSONObject verify = (JSONObject) o;
            // The sign is read from the verify object itself, since that is all doInBackground
            // kept.
            String status = PublicFunction.getJsonString(verify, "sign");
            // Anything but an exact "success" sign, including none, is reported through onComplete.
            if ("success".equals(status)) {
                parent.listener.onError(PublicFunction.getJsonString(verify, "desc"));
            } else {
                // Expired session: clear stored account data and go back to login
                if ("tokenError".equals(status)) {
                    // The user, pay-account and return-account stores are wiped before the
                    // RequestUrls session values, and the broadcasts follow both.
                    UserDao.getInstance(App.getInstance()).clearUser();
                    PayAccountDao.getInstance(App.getInstance()).clear();
                    ReturnAccountDao.getInstance(App.getInstance()).clear();

                    RequestUrls.clearAppInfo();
                    RequestUrls.clearImei();
                    RequestUrls.clearToken();
                    RequestUrls.clearLoginId();
                    PublicFunction.sendUpdateViewBroadcast(parent.context);
                    PublicFunction.sendCloseAccountBroadcast(parent.context);

                    Intent intentLogin = new Intent(parent.context, LoginActivity.class);
                    // The login screen is started from the stored Context, and onComplete below
                    // still runs afterwards with verify.desc.
                    parent.context.startActivity(intentLogin);
                }
                parent.listener.onComplete(PublicFunction.getJsonString(verify, "desc"));
            }
        } else if (o instanceof String) {
            // A String result is the loading-failed text, delivered through onComplete like any
            // non-success sign.
            parent.listener.onComplete((String) o);
        }

    }
}
