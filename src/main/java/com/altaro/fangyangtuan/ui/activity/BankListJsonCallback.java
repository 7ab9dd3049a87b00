/*
 * Turns a loaded JSON array into ReturnAccount objects, hands them to the activity to show, and
 * toasts the server message; on error, only the message is toasted.
 */
package com.altaro.fangyangtuan.ui.activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.altaro.fangyangtuan.callback.JsonArrayLoadCallback;
import com.altaro.fangyangtuan.model.ReturnAccount;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

class BankListJsonCallback extends JsonArrayLoadCallback {
    final ReturnAccountManageActivity activity;
    BankListJsonCallback(ReturnAccountManageActivity activity_){
        activity = activity_;
    }
    @Override
    public void onSuccess(JSONArray value, String message) {
        // A null array yields an empty array, so showAccounts always receives a non-null array.
        ReturnAccount[] accounts = new ReturnAccount[value == null ? 0 : value.length()];
        if (value != null && value.length() > 0) {
            try {
                // Index i is used for both the JSON element and the result slot, so the server
                // order is kept.
                for (int i = 0; i < value.length(); i++) {
                    JSONObject object = (JSONObject) value.get(i);
                    ReturnAccount account = new ReturnAccount();
                    // The bank id arrives as text and is turned into an int by stringToInt.
                    account.setBankId(PublicFunction.stringToInt(PublicFunction.getJsonString(object, "bankid")));
                    account.setAccount(PublicFunction.getJsonString(object, "rerunaccount"));
                    account.setCode(PublicFunction.getJsonString(object, "code"));
                    account.setBankName(PublicFunction.getJsonString(object, "bankname"));
                    account.setBankType(PublicFunction.getJsonString(object, "bankType"));
                    account.setName(PublicFunction.getJsonString(object, "name"));
                    accounts[i] = account;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        activity.showAccounts(accounts);
        ToastUtils.showToast(message);
    }

    @Override
    public void onError(String message) {
        ToastUtils.showToast(message);
    }
}
