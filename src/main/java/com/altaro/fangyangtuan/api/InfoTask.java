/*
 * Parses one write-request response for InfoCallback and delivers the result to its WriteCallback.
 * Parsing happens in doInBackground off the main thread; malformed text becomes the loading-failed
 * string instead of a JSONObject. onPostExecute runs on the main thread and branches on
 * verify.sign: success sends verify.desc to onError, and every other sign sends it to onComplete.
 * Before that call, a tokenError sign clears the user and account tables and the RequestUrls
 * session values, broadcasts the change and starts LoginActivity.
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析数据
 */
class InfoTask extends AsyncTask{
	
	final String json;
	final InfoCallback owner;
	
	InfoTask(InfoCallback owner, String json){
		this.owner = owner;
		this.json = json;
	}

	@Override
	protected Object doInBackground(Object... params) {
		Object result = null;
		try {
			result = new JSONObject(json);
			JSONObject verify = PublicFunction.getJsonObject((JSONObject)result, "verify");	
			if("success".equals(PublicFunction.getJsonString(verify, "sign"))){
				result = (JSONObject)result;
			}
		} catch (JSONException e) {
			result = owner.context.getString(R.string.toast_loading_failed);
		}
		return result;
	}
	
	@Override
	protected void onPostExecute(Object result) {
		if(result instanceof JSONObject){
			JSONObject json = (JSONObject)result;
			JSONObject verify = PublicFunction.getJsonObject(json, "verify");
			String sign = PublicFunction.getJsonString(verify, "sign");
			if("success".equals(sign)){
				owner.listener.onError(PublicFunction.getJsonString(verify, "desc"));
			}else{
				// Only tokenError triggers the reset below; any other non-success sign, including
				// a missing one, goes straight to onComplete with verify.desc.
				if ("tokenError".equals(sign)) {
					// 清除数据
					UserDao.getInstance(App.getInstance()).clearUser();
					PayAccountDao.getInstance(App.getInstance()).clear();
					ReturnAccountDao.getInstance(App.getInstance()).clear();
					RequestUrls.clearAppInfo();
					RequestUrls.clearImei();
					RequestUrls.clearToken();
					RequestUrls.clearLoginId();
					PublicFunction.sendUpdateViewBroadcast(owner.context);
					PublicFunction.sendCloseAccountBroadcast(owner.context);
					// 登录
					Intent intent = new Intent(owner.context, LoginActivity.class);
					owner.context.startActivity(intent);
				}
				owner.listener.onComplete(PublicFunction.getJsonString(verify, "desc"));
			}
		}else if(result instanceof String){
			owner.listener.onComplete((String)result);
		}
	}
}
