/*
 * Replaces the local return-account table with the server's bank list in the background, then
 * passes the data array or an error message to the listener on the UI thread. A tokenError sign
 * also wipes the stored user, both account tables and the session values, then opens
 * LoginActivity. Server failures and parse errors both end in onError.
 */
package com.altaro.fangyangtuan.api;

import android.content.Intent;
import android.os.AsyncTask;

import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.database.payaccount.PayAccountDao;
import com.altaro.fangyangtuan.database.returnaccount.ReturnAccountDao;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.model.ReturnAccount;
import com.altaro.fangyangtuan.ui.activity.LoginActivity;
import com.altaro.fangyangtuan.utils.PublicFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BankListTask extends AsyncTask {

    final BankListCallback callback;
    final String json;

    BankListTask(BankListCallback callback, String json) {

        super();
        this.callback = callback;
        this.json = json;
    }

    @Override
    protected Object doInBackground(Object... params) {

        Object result;
        try {
            JSONObject jObject = new JSONObject(json);
            JSONObject verify = PublicFunction.getJsonObject(jObject, "verify");
            // Only a success sign touches the table; on any other sign the previous rows stay.
            if ("success".equals(PublicFunction.getJsonString(verify, "sign"))) {
                // The table is cleared before data is checked, so a success with a null or empty
                // data array leaves it empty.
                ReturnAccountDao.getInstance(App.getInstance()).clear();
                JSONArray data = PublicFunction.getJsonArray(jObject, "data");
                if (data != null && data.length() > 0) {
                    // Rows are collected first and written in one saveAll call; three elements
                    // fill a three-slot array by index.
                    ReturnAccount[] bean = new ReturnAccount[data.length()];
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject object = (JSONObject) data.get(i);
                        ReturnAccount returnAccount = new ReturnAccount();
                        // These keys must match the response exactly, including the lowercase
                        // "bankid" and "rerunaccount"; every field is read as a string.
                        returnAccount.setBankId(PublicFunction.stringToInt(PublicFunction.getJsonString(object, "bankid")));
                        returnAccount.setAccount(PublicFunction.getJsonString(object, "rerunaccount"));
                        returnAccount.setCode(PublicFunction.getJsonString(object, "code"));
                        returnAccount.setBankName(PublicFunction.getJsonString(object, "bankname"));
                        returnAccount.setBankType(PublicFunction.getJsonString(object, "bankType"));
                        returnAccount.setName(PublicFunction.getJsonString(object, "name"));
                        bean[i] = returnAccount;
                    }
                    ReturnAccountDao.getInstance(App.getInstance()).saveAll(bean);
                }
            }
            // The whole object is returned so onPostExecute can re-read both verify and the data
            // array.
            result = jObject;
        } catch (JSONException e) {
            result = callback.context.getString(R.string.toast_loading_failed);
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result instanceof JSONObject) {
            JSONObject jObject = ((JSONObject) result);
            JSONObject verify = PublicFunction.getJsonObject(jObject, "verify");
            String sign = PublicFunction.getJsonString(verify, "sign");
            if ("success".equals(sign)) {
                // The listener gets the array re-read from the same object, together with the
                // server's desc.
                callback.listener.onSuccess(PublicFunction.getJsonArray(jObject, "data"),
                        PublicFunction.getJsonString(verify, "desc"));
            } else {
                // The session is wiped and the login screen opened before the listener hears about
                // the error.
                if ("tokenError".equals(sign)) {
                    UserDao.getInstance(App.getInstance()).clearUser();
                    PayAccountDao.getInstance(App.getInstance()).clear();
                    ReturnAccountDao.getInstance(App.getInstance()).clear();
                    RequestUrls.clearAppInfo();
                    RequestUrls.clearImei();
                    RequestUrls.clearToken();
                    RequestUrls.clearLoginId();
                    PublicFunction.sendUpdateViewBroadcast
                            (callback.context);
                    PublicFunction.sendCloseAccountBroadcast
                            (callback.context);
                    Intent intent = new Intent(callback.context,
                            LoginActivity.class);
                    callback.context.startActivity(intent);
                }
                // Every sign other than success, including tokenError, ends in onError with the
                // server's desc.
                callback.listener.onError(PublicFunction.getJsonString(verify, "desc"));
            }
        } else if (result instanceof String) {
            // A parse failure also ends in onError, carrying the localized failure message.
            callback.listener.onError((String) result);
        }
    }
}
