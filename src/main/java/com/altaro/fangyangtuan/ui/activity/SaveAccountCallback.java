/*
 * Completes an account login and saves the list of stored accounts. On success, the account, the
 * password and the returned user's content are stored as an AppConfig in accountMap. Every entry
 * is written to config key 6 as a JSON array of account, password and head objects, and the
 * current account to key 7. The activity's account list and map are then cleared and set to null,
 * and the view-update and close-account broadcasts are sent.
 */
package com.altaro.fangyangtuan.ui.activity;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.altaro.fangyangtuan.callback.UserCallback;
import com.altaro.fangyangtuan.database.config.ConfigDao;
import com.altaro.fangyangtuan.model.AppConfig;
import com.altaro.fangyangtuan.model.SheepDetailBean;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

class SaveAccountCallback extends UserCallback
{
    final LoginActivity activity;
    final String account;
    final String password;
    
    SaveAccountCallback(LoginActivity activity, String account, String password)
    {
        this.activity = activity;
        this.account = account;
        this.password = password;
    }
    
    @Override
    public void onSuccess(SheepDetailBean user, String ret)
    {
        activity.setLoadingVisible(false);
        AppConfig config = new AppConfig();
        config.setApiKey(account);
        config.setApiSecret(password);
        config.setApiHost(user.getContent());
        // put replaces any earlier entry for the same account, so logging in again updates it
        // instead of adding a duplicate.
        activity.accountMap.put(account, config);
        // If building the JSON throws, neither key is written, but the cleanup and broadcasts
        // below still run.
        try
        {
            JSONArray accounts = new JSONArray();
            Iterator<Map.Entry<String, AppConfig>> iter = activity.accountMap.entrySet().iterator();
            while (iter.hasNext())
            {
                Map.Entry<String, AppConfig> entry = iter.next();
                AppConfig accountConfig = entry.getValue();
                JSONObject accountObject = new JSONObject();
                accountObject.put("account", accountConfig.getApiKey());
                accountObject.put("password", accountConfig.getApiSecret());
                accountObject.put("head", accountConfig.getApiHost());
                accounts.put(accountObject);
            }
            ConfigDao.getInstance(activity).saveConfig(6, accounts.toString());
            ConfigDao.getInstance(activity).saveConfig(7, account);
        }
        catch(JSONException e)
        {
            
        }
        // From here on, accountList and accountMap are null on the activity. Later code there must
        // reassign them before use.
        activity.accountList.clear();
        activity.accountList = null;
        activity.accountMap.clear();
        activity.accountMap = null;
        ToastUtils.showToast(ret);
        PublicFunction.sendUpdateViewBroadcast(activity);
        PublicFunction.sendCloseAccountBroadcast(activity);
    }
    
    @Override
    public void onError(String error)
    {
        activity.setLoadingVisible(false);
        ToastUtils.showToast(error);
    }
}
