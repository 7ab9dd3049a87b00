/*
 * Parses a bank-card response in the background and updates the local return-account table from
 * it, then reports the outcome to the callback's listener on the UI thread. The callback supplies
 * the operation type, the form values, the context and the listener. doInBackground writes through
 * ReturnAccountDao and returns either the parsed JSON or a localized failure message.
 * onPostExecute then branches on the verify sign. A tokenError sign wipes the stored user, both
 * account tables and the RequestUrls session values, then opens LoginActivity.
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

class BankCardTask extends AsyncTask {

    /**
     * Source of the operation type, form values, context and listener; the task only reads it.
     */
    final BankCardCallback callback;
    final String json;

    BankCardTask(BankCardCallback callback, String json) {

        super();
        this.callback = callback;
        this.json = json;
    }

    @Override
    protected Object doInBackground(Object... params) {

        // Holds either the whole parsed JSONObject, so onPostExecute can read verify again, or a
        // localized failure string when parsing throws.
        Object result;
        try {
            JSONObject jObject = new JSONObject(json);
            JSONObject verify = PublicFunction.getJsonObject(jObject, "verify");
            // Only a verify.sign of "success" leads to any database write; any other sign leaves
            // the table as it was but still returns the object.
            if ("success".equals(PublicFunction.getJsonString(verify, "sign"))) {
                JSONArray data = PublicFunction.getJsonArray(jObject, "data");
                // Type 2 only deletes: every element's bankId is removed from the local table, and
                // no other field of the element is read.
                if (callback.type == 2) {
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject object = (JSONObject) data.get(i);
                        // bankId arrives as a JSON string and is converted with stringToInt before
                        // use as the key.
                        int bankId = PublicFunction.stringToInt(PublicFunction.getJsonString(object, "bankId"));
                        ReturnAccountDao.getInstance(callback.context)
                                .deleteByBankId(bankId);
                    }
                } else if (callback.type == 1) {
                    // Type 1 saves one account per returned bankId. Every account carries the same
                    // form values from the callback and differs only in bankId.
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject object = (JSONObject) data.get(i);
                        int bankId = PublicFunction.stringToInt(PublicFunction.getJsonString(object, "bankId"));
                        ReturnAccount returnAccount = new ReturnAccount();
                        returnAccount.setBankId(bankId);
                        returnAccount.setName(callback.account);
                        // callback.account carries the holder name and callback.bankName the card
                        // number (see ApiClient.fetchNumbered); the stored bank name is chosen from
                        // code below.
                        returnAccount.setAccount(callback.bankName);
                        returnAccount.setBankType(callback.bankType);
                        returnAccount.setCode(callback.code);
                        // An empty code is stored as PAY_ALIPAY, but the name chain below still
                        // tests the original callback.code, not the replacement.
                        if (callback.code.equals("")) {
                            returnAccount.setCode(AppConstants.PAY_ALIPAY);
                        }
                        // The display name comes from string resources keyed by code. The BOC,
                        // ICBC, CBC, ABC and CEB constants each map to their own unionpay
                        // resource, and any other code falls back to the alipay resource.
                        if (callback.code.equals(AppConstants.BANK_BOC)) {
                            returnAccount.setBankName(callback.context
                                    .getString(R.string.fangyangtuan_unionpay_bc));
                        } else if (callback.code.equals(AppConstants.BANK_ICBC)) {
                            returnAccount.setBankName(callback.context
                                    .getString(R.string.fangyangtuan_unionpay_icbc));
                        } else if (callback.code.equals(AppConstants.BANK_CBC)) {
                            returnAccount.setBankName(callback.context
                                    .getString(R.string.fangyangtuan_unionpay_cbc));
                        } else if (callback.code.equals(AppConstants.BANK_ABC)) {
                            returnAccount.setBankName(callback.context
                                    .getString(R.string.fangyangtuan_unionpay_abc));
                        } else if (callback.code.equals(AppConstants.BANK_CEB)) {
                            returnAccount.setBankName(callback.context
                                    .getString(R.string.fangyangtuan_unionpay_ceb));
                        } else {
                            returnAccount.setBankName(callback.context
                                    .getString(R.string.fangyangtuan_alipay));
                        }
                        // save is called once per element, so three returned ids lead to three
                        // save calls with identical form fields.
                        ReturnAccountDao.getInstance(callback.context).save(
                                returnAccount);
                    }
                } else if (callback.type == 3) {
                    // Type 3 repeats the type 1 steps exactly: the same field mapping, the same
                    // empty-code replacement and the same name choice.
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject object = (JSONObject) data.get(i);
                        int bankId = PublicFunction.stringToInt(PublicFunction.getJsonString(object, "bankId"));
                        ReturnAccount returnAccount = new ReturnAccount();
                        returnAccount.setBankId(bankId);
                        returnAccount.setName(callback.account);
                        returnAccount.setAccount(callback.bankName);
                        returnAccount.setBankType(callback.bankType);
                        returnAccount.setCode(callback.code);
                        if (callback.code.equals("")) {
                            returnAccount.setCode(AppConstants.PAY_ALIPAY);
                        }
                        if (callback.code.equals(AppConstants.BANK_BOC)) {
                            returnAccount.setBankName(callback.context
                                    .getString(R.string.fangyangtuan_unionpay_bc));
                        } else if (callback.code.equals(AppConstants.BANK_ICBC)) {
                            returnAccount.setBankName(callback.context
                                    .getString(R.string.fangyangtuan_unionpay_icbc));
                        } else if (callback.code.equals(AppConstants.BANK_CBC)) {
                            returnAccount.setBankName(callback.context
                                    .getString(R.string.fangyangtuan_unionpay_cbc));
                        } else if (callback.code.equals(AppConstants.BANK_ABC)) {
                            returnAccount.setBankName(callback.context
                                    .getString(R.string.fangyangtuan_unionpay_abc));
                        } else if (callback.code.equals(AppConstants.BANK_CEB)) {
                            returnAccount.setBankName(callback.context
                                    .getString(R.string.fangyangtuan_unionpay_ceb));
                        } else {
                            returnAccount.setBankName(callback.context
                                    .getString(R.string.fangyangtuan_alipay));
                        }
                        ReturnAccountDao.getInstance(callback.context).save(
                                returnAccount);
                    }
                }
            }
            // The parsed object is returned whatever the sign, and onPostExecute decides between
            // success and failure.
            result = jObject;
        } catch (JSONException e) {
            // Only JSON parse errors are caught here; the message string is read from the
            // callback's context.
            result = callback.context.getString(R.string.toast_loading_failed);
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        // Runs on the UI thread, so the listener calls and startActivity below happen there.
        if (result instanceof JSONObject) {
            JSONObject jObject = ((JSONObject) result);
            JSONObject verify = PublicFunction.getJsonObject(jObject, "verify");
            String sign = PublicFunction.getJsonString(verify, "sign");
            // A success sign is passed to listener.onError with the server's desc, and every other
            // sign goes to onComplete.
            if ("success".equals(sign)) {
                callback.listener
                        .onError(PublicFunction.getJsonString(verify, "desc"));
            } else {
                // Stored data and session values are cleared before the two broadcasts are sent
                // and before LoginActivity is started.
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
                // onComplete still runs after the tokenError steps, carrying the server's desc.
                callback.listener.onComplete(PublicFunction.getJsonString(
                        verify, "desc"));
            }
        } else if (result instanceof String) {
            // The parse-failure message also reaches onComplete, so the listener cannot tell it
            // from a server desc by callback method alone.
            callback.listener.onComplete((String) result);
        }
    }
}
