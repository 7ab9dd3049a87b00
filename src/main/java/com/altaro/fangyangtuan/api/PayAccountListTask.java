/*
 * Parses the pay account reply and keeps the local PayAccountDao table in step with it.
 * doInBackground runs off the main thread: on a "success" sign it clears the table and saves one
 * Account per element of "data", then returns the whole JSON object, or a loading-failed message
 * if parsing throws. onPostExecute runs on the main thread and checks the sign again. On "success"
 * the callback gets the raw data array and desc. On "tokenError" it logs the user out by clearing
 * stored data and RequestUrls, broadcasting and opening LoginActivity before reporting the error.
 */
package com.altaro.fangyangtuan.api;

import android.content.Intent;
import android.os.AsyncTask;

import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.database.payaccount.PayAccountDao;
import com.altaro.fangyangtuan.database.returnaccount.ReturnAccountDao;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.model.Account;
import com.altaro.fangyangtuan.ui.activity.LoginActivity;
import com.altaro.fangyangtuan.utils.PublicFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PayAccountListTask extends AsyncTask<Object, Object, Object> {
    final PayAccountCallback parent;
    final String json;

    PayAccountListTask(PayAccountCallback parent, String json) {
        this.parent = parent;
        this.json = json;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Holds either the parsed JSONObject or an error String; onPostExecute chooses its path by
        // which type arrives.
        Object result = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject verifyObject = PublicFunction.getJsonObject(jsonObject,
                    "verify");
            String sign = PublicFunction.getJsonString(verifyObject,
                    "sign");
            // The table is emptied before "data" is read, so if a JSONException is thrown inside
            // the loop the stored pay accounts are already gone.
            if ("success".equals(sign)) {
                // clear all records
                PayAccountDao.getInstance(App.getContext()).clear();
                JSONArray jsonArray = PublicFunction.getJsonArray(jsonObject,
                        "data");
                // A missing or empty "data" array leaves the table empty after a success, since
                // the clear has already run.
                if (jsonArray != null
                        && jsonArray.length() > 0) {
                    Account[] accountInfo = new Account[jsonArray.length()];
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject payInfoObject = (JSONObject) jsonArray.get(i);
                        Account currentPayInfo = new Account();
                        // Server field "id" becomes accountId, "platform" becomes name and
                        // "payAccount" becomes phone.
                        currentPayInfo.setAccountId(
                                PublicFunction.stringToInt(PublicFunction.getJsonString(payInfoObject,
                                        "id")));
                        currentPayInfo.setName(PublicFunction.getJsonString(payInfoObject,
                                "platform"));
                        currentPayInfo.setPhone(PublicFunction.getJsonString(payInfoObject,
                                "payAccount"));
                        accountInfo[i] = currentPayInfo;
                    }
                    // All accounts are saved in one call after the loop, in the order they appear
                    // in "data".
                    PayAccountDao.getInstance(App.getContext()).saveAll(
                            accountInfo);
                }
            }
            // The whole object is returned for any sign, so onPostExecute must read verify again
            // to decide between success and error.
            result = jsonObject;
        } catch (JSONException e) {
            // Only malformed JSON takes this path; the callback then gets the loading-failed text.
            result = parent.context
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
            // The callback gets the raw "data" array, not the Account objects saved above.
            if ("success".equals(sign)) {
                parent.callback.onSuccess(PublicFunction.getJsonArray(jsonObject,
                        "data"),
                        PublicFunction.getJsonString(verifyObject,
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
                // onError runs for every sign other than "success", including after the tokenError
                // logout, with the server's desc.
                parent.callback.onError(PublicFunction.getJsonString(verifyObject,
                        "desc"));
            }
        } else if (result instanceof String) {
            // This is the loading-failed text set in doInBackground.
            parent.callback.onError((String) result);
        }
    }
}
