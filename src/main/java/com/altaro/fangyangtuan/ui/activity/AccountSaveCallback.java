/*
 * Handles a successful account login by merging the account into the account list stored under
 * config key 6 and recording it as the current account under key 7. onSuccess parses the stored
 * JSON array into the activity's cache map, keyed by account, then adds the new account and writes
 * the whole map back as JSON. After saving it shows the message, then sends the update-view and
 * close-account broadcasts. onError only hides the loading view and shows the tip.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.callback.UserLoadCallback;
import com.altaro.fangyangtuan.model.AppConfig;
import com.altaro.fangyangtuan.model.SheepDetailBean;
import com.altaro.fangyangtuan.database.config.ConfigDao;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AccountSaveCallback extends UserLoadCallback {

    final String account;
    final String password;
    final RegisterActivity activity;

    AccountSaveCallback(RegisterActivity activity, String account, String password) {
        this.activity = activity;
        this.account = account;
        this.password = password;
    }

    @Override
    public void onSuccess(SheepDetailBean received, String apiHost) {
        // The loading view is hidden first, so it goes away even if parsing fails below.
        activity.setLoadingVisible(false);
        // key 6 holds the saved account list as a JSON array
        String jsonConfig = ConfigDao.getInstance(activity).getConfig(6);
        // nothing saved yet (or cleared to "" by SettingActivity) is an empty list
        if (jsonConfig == null || jsonConfig.equals("")) {
            jsonConfig = "[]";
        }
        try {
            JSONArray apiArray = new JSONArray(jsonConfig);
            // Each stored entry's "account", "password" and "head" fields map onto the key, secret
            // and host of an AppConfig, which is keyed by account in activity.cache;
            // activity.cache must therefore be non-null when this runs.
            for (int i = 0; i < apiArray.length(); i++) {
                JSONObject jsonApi = (JSONObject) apiArray.get(i);
                AppConfig itemConfig = new AppConfig();
                itemConfig.setApiKey(PublicFunction.getJsonString(jsonApi, "account"));
                itemConfig.setApiSecret(PublicFunction.getJsonString(jsonApi, "password"));
                itemConfig.setApiHost(PublicFunction.getJsonString(jsonApi, "head"));
                activity.cache.put(itemConfig.getApiKey(), itemConfig);
            }
            AppConfig currentApi = new AppConfig();
            currentApi.setApiKey(account);
            currentApi.setApiSecret(password);
            // The host saved for the current account is the content of the received bean, not the
            // apiHost argument.
            currentApi.setApiHost(received.getContent());
            // Keying by account makes a re-login replace the old entry: with stored accounts "a"
            // and "b", logging in as "a" again leaves two entries, with "a" carrying the new
            // password and head.
            activity.cache.put(account, currentApi);

            JSONArray jsonApi = new JSONArray();
            for (Map.Entry<String, AppConfig> entry : activity.cache.entrySet()) {
                AppConfig item = entry.getValue();
                JSONObject jo = new JSONObject();
                jo.put("account", item.getApiKey());
                jo.put("password", item.getApiSecret());
                jo.put("head", item.getApiHost());
                jsonApi.put(jo);
            }
            // Keys 6 and 7 are written only if every step above finished without a JSONException;
            // otherwise the stored config is left as it was.
            ConfigDao.getInstance(activity).saveConfig(6, jsonApi.toString());
            // key 7 holds the current account
            ConfigDao.getInstance(activity).saveConfig(7, account);
            activity.cache.clear();
            // The cache is emptied and set to null after saving, so it must be assigned a new map
            // before another success runs.
            activity.cache = null;
        } catch (JSONException e) {

        }
        // These three calls run whether or not the save succeeded.
        ToastUtils.showToast(apiHost);
        PublicFunction.sendUpdateViewBroadcast(activity);
        PublicFunction.sendCloseAccountBroadcast(activity);
    }

    @Override
    public void onError(String tips) {
        activity.setLoadingVisible(false);
        ToastUtils.showToast(tips);
    }
}
