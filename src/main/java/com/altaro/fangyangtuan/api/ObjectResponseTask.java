/*
 * Parses a response expected to carry one object and delivers it to the JsonObjectCallback held by
 * its ObjectResponseCallback. doInBackground only turns the text into a JSONObject, or into the
 * localized loading-failed string when parsing throws. onPostExecute then dispatches on which type
 * it received. On a "success" sign the first element of data goes to onSuccess with the server's
 * desc; other signs go to onError, and "tokenError" first clears every stored login record and
 * opens LoginActivity.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ObjectResponseTask extends AsyncTask<Object, Void, Object> {

    final ObjectResponseCallback owner;

    final String json;

    ObjectResponseTask(ObjectResponseCallback owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    protected Object doInBackground(Object... params) {
        Object result = null;
        try {

            JSONObject jsonObject = new JSONObject(json);
            result = jsonObject;
            JSONObject verify = PublicFunction.getJsonObject(jsonObject,
                    "verify");
            if ("success".equals(PublicFunction.getJsonString(verify, "sign"))) {

            }
        } catch (JSONException e) {
            result = owner.context.getString(R.string.toast_loading_failed);
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object result) {

        if (result instanceof JSONObject) {
            JSONObject root = (JSONObject) result;
            JSONObject verify = PublicFunction.getJsonObject(root, "verify");

            String status = PublicFunction.getJsonString(verify, "sign");
            if ("success".equals(status)) {
                try {
                    // getJSONArray and get(0) throw JSONException when data is absent or empty,
                    // which lands in the catch below. For example, data [{"id":1}] with desc "ok"
                    // yields onSuccess({"id":1}, "ok"), while data [] yields the loading-failed
                    // message.
                    JSONArray data = root.getJSONArray("data");
                    JSONObject object = (JSONObject) data.get(0);

                    owner.callback.onSuccess(object,
                            PublicFunction.getJsonString(verify,
                                    "desc"));
                } catch (JSONException e) {
                    owner.callback.onError(owner.context.getString(R.string.toast_loading_failed));
                }
            } else {
                // The wipe finishes before the broadcasts and the login activity start, and
                // onError still follows below.
                if ("tokenError".equals(status)) {
                    // token失效，直接退登
                    UserDao.getInstance(App.getInstance())
                            .clearUser();
                    PayAccountDao.getInstance(App.getInstance()).clear();
                    ReturnAccountDao.getInstance(App.getInstance()).clear();

                    RequestUrls.clearAppInfo();
                    RequestUrls.clearImei();
                    RequestUrls.clearToken();
                    RequestUrls.clearLoginId();

                    PublicFunction.sendUpdateViewBroadcast(owner.context);
                    PublicFunction
                            .sendCloseAccountBroadcast(owner.context);

                    Intent intent = new Intent(owner.context,
                            LoginActivity.class);
                    owner.context.startActivity(intent);
                }
                owner.callback.onError(PublicFunction.getJsonString(verify,
                        "desc"));
            }
        } else if (result instanceof String) {
            // Reached only when parsing failed, carrying the loading-failed text.
            owner.callback.onError((String) result);
        }
    }
}
