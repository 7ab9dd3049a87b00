/*
 * Fills PayAccountManageActivity's tb, jd, yhd and pp account text views from a queried JSON
 * array. Each element's "platform" value is matched against the activity's account type constants,
 * and its "payAccount" value is written into the matching view. The message is toasted on success
 * whether or not the array had items. An error only toasts its key.
 */
package com.altaro.fangyangtuan.ui.activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.altaro.fangyangtuan.callback.JsonArrayCallback;
import com.altaro.fangyangtuan.model.Account;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

class PayAccountQueryCallback extends JsonArrayCallback {

    final PayAccountManageActivity activity;

    PayAccountQueryCallback(PayAccountManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONArray jsons, String msg) {
        if (jsons != null && jsons.length() > 0) {
            Account[] accounts = new Account[jsons.length()];
            try {
                for (int i = 0; i < jsons.length(); i++) {
                    // Each element is cast to JSONObject. A platform matching none of the four
                    // constants is skipped. If two elements share a platform, the later element's
                    // account is the one left shown.
                    JSONObject obj = (JSONObject) jsons.get(i);
                    String platform = PublicFunction.getJsonString(obj, "platform");
                    String payAccount = PublicFunction.getJsonString(obj, "payAccount");
                    if (platform.equals(PayAccountManageActivity.accountTypeTb)) {
                        activity.tbAccountText.setText(payAccount);
                    } else if (platform.equals(PayAccountManageActivity.accountTypeJd)) {
                        activity.jdAccountText.setText(payAccount);
                    } else if (platform.equals(PayAccountManageActivity.accountTypeYhd)) {
                        activity.yhdAccountText.setText(payAccount);
                    } else if (platform.equals(PayAccountManageActivity.accountTypePp)) {
                        activity.ppAccountText.setText(payAccount);
                    }
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        ToastUtils.showToast(msg);
    }

    @Override
    public void onError(String errorKey) {
        ToastUtils.showToast(errorKey);
    }
}
