/*
 * Parses a response listing ids in the background and saves one pay account per id, built from
 * that id plus the callback's userId and type. The task then reports to the listener on the UI
 * thread. A tokenError sign clears the stored user, both account tables and the session values
 * before opening LoginActivity.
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

class RecordListTask extends AsyncTask {

    final RecordListCallback callback;
    final String json;

    RecordListTask(RecordListCallback callback, String json) {

        super();
        this.callback = callback;
        this.json = json;
    }

    @Override
    protected Object doInBackground(Object... params) {

        Object result;
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject verifyObject = PublicFunction.getJsonObject(jsonObject, "verify");
            if ("success".equals(PublicFunction.getJsonString(verifyObject,
                    "sign"))) {
                JSONArray dataArray = PublicFunction.getJsonArray(
                        jsonObject, "data");
                // Each element leads to a separate save call; ids 4 and 9 give two accounts that
                // share name and phone and differ only in accountId.
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject dataJson = (JSONObject) dataArray.get(i);
                    Account bean = new Account();
                    // The id is read with getJsonInt, while the bank tasks read their ids as
                    // strings and convert them.
                    bean.setAccountId(PublicFunction.getJsonInt(dataJson, "id"));
                    bean.setName(callback.userId);
                    bean.setPhone(callback.type);
                    // Existing pay accounts are not cleared first, so these saves add to what the
                    // table already holds.
                    PayAccountDao.getInstance(callback.context).save(bean);
                }
            }
            // The whole parsed object is returned whatever the sign, and onPostExecute re-reads
            // verify from it.
            result = jsonObject;
        } catch (JSONException e) {
            // Only JSON parse errors are caught; the message string comes from the callback's
            // context.
            result = callback.context.getString(R.string.toast_loading_failed);
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result instanceof JSONObject) {
            JSONObject jObject = ((JSONObject) result);
            JSONObject verifyObject = PublicFunction.getJsonObject(jObject,
                    "verify");
            String sign = PublicFunction.getJsonString(verifyObject, "sign");
            // A success sign is passed to listener.onError with desc, and every other sign goes to
            // onComplete.
            if ("success".equals(sign)) {
                callback.listener.onError(PublicFunction.getJsonString(verifyObject, "desc"));
            } else {
                // The stored user, both account tables and the session values are cleared before
                // the broadcasts and before LoginActivity starts.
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
                // onComplete runs for every sign other than success, including after the
                // tokenError steps.
                callback.listener.onComplete(PublicFunction.getJsonString(verifyObject, "desc"));
            }
        } else if (result instanceof String) {
            // A parse failure reaches onComplete as the localized message.
            callback.listener.onComplete((String) result);
        }
    }
}
