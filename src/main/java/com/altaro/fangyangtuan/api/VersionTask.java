/*
 * Parses a version-check response on a background thread and reports to the version listener on
 * the UI thread. doInBackground returns the whole parsed object, or the loading-failed string if
 * the text is not JSON. On a "success" sign, each entry of the "data" array fills one shared
 * SheepTagBean, and onSuccess is called once per entry. Any other sign goes to onError with
 * verify.desc, after a session reset when the sign is "tokenError". The reset clears the stored
 * user, both account tables and the RequestUrls session values, then starts LoginActivity.
 */
package com.altaro.fangyangtuan.api;

import android.content.Intent;
import android.os.AsyncTask;

import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.database.payaccount.PayAccountDao;
import com.altaro.fangyangtuan.database.returnaccount.ReturnAccountDao;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.model.SheepTagBean;
import com.altaro.fangyangtuan.ui.activity.LoginActivity;
import com.altaro.fangyangtuan.utils.PublicFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VersionTask extends AsyncTask<Object, Object, Object> {
    final VersionCallback owner;
    final String json;

    VersionTask(VersionCallback versionCallback, String content) {
        this.owner = versionCallback;
        this.json = content;
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            JSONObject response = new JSONObject(this.json);
            // the whole response is handed on whatever its sign says
            return "success".equals(PublicFunction.getJsonString(PublicFunction.getJsonObject(response, "verify"), "sign")) ? response : response;
        } catch (JSONException e) {
            // Returned as a String so that onPostExecute reports it through onError.
            return this.owner.context.getString(R.string.toast_loading_failed);
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result instanceof JSONObject) {
            JSONObject response = (JSONObject) result;
            JSONObject verify = PublicFunction.getJsonObject(response, "verify");
            String sign = PublicFunction.getJsonString(verify, "sign");
            if ("success".equals(sign)) {
                // If the array is empty, the loop never runs and the method returns without
                // calling the listener at all.
                JSONArray jsonArray = PublicFunction.getJsonArray(response, "data");
                // One bean is reused for every entry. With two data entries, onSuccess receives
                // the same object twice, and after the loop that object holds the second entry's
                // values.
                SheepTagBean sheepTagBean = new SheepTagBean();
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject item = (JSONObject) jsonArray.get(i);
                        // curr_ver is read as text and converted with stringToInt before being
                        // stored as the sort order.
                        sheepTagBean.setSortOrder(PublicFunction.stringToInt(PublicFunction.getJsonString(item, "curr_ver")));
                        sheepTagBean.setTitle(PublicFunction.getJsonString(item, "versionName"));
                        sheepTagBean.setSubtitle(PublicFunction.getJsonString(item, "memo"));
                        sheepTagBean.setImageUrl(PublicFunction.getJsonString(item, "down_url"));
                        // Every onSuccess call gets the same desc, taken once from the verify
                        // object.
                        this.owner.listener.onSuccess(sheepTagBean, PublicFunction.getJsonString(verify, "desc"));
                    } catch (JSONException e) {
                        // entries that are not objects are skipped
                    }
                }
                return;
            }
            // The reset runs before onError, so the listener runs with the session already
            // cleared.
            if ("tokenError".equals(sign)) {
                UserDao.getInstance(App.getInstance()).clearUser();
                PayAccountDao.getInstance(App.getInstance()).clear();
                ReturnAccountDao.getInstance(App.getInstance()).clear();
                RequestUrls.clearAppInfo();
                RequestUrls.clearImei();
                RequestUrls.clearToken();
                RequestUrls.clearLoginId();
                PublicFunction.sendUpdateViewBroadcast(this.owner.context);
                PublicFunction.sendCloseAccountBroadcast(this.owner.context);
                Intent intent = new Intent(this.owner.context, LoginActivity.class);
                this.owner.context.startActivity(intent);
            }
            // Reached for every sign other than "success", including "tokenError" after the reset.
            this.owner.listener.onError(PublicFunction.getJsonString(verify, "desc"));
        } else if (result instanceof String) {
            this.owner.listener.onError((String) result);
        }
    }
}
