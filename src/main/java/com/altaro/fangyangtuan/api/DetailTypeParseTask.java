/*
 * Parses a response string on a worker thread and, back on the main thread, reports the outcome to
 * the owning DetailTypeCallback's listener. doInBackground yields either the parsed JSONObject or
 * a localized failure message, and onPostExecute branches on which one it got. When verify.sign is
 * "success", the callback's type picks the report: "13" sends desc and colType, "19" sends desc
 * plus two flags from the first data entry, and any other type goes to onError. A "tokenError"
 * sign wipes the stored session and opens the login screen before desc goes to onComplete.
 */
package com.altaro.fangyangtuan.api;

import android.content.Intent;
import android.os.AsyncTask;

import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.ui.activity.LoginActivity;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.database.payaccount.PayAccountDao;
import com.altaro.fangyangtuan.database.returnaccount.ReturnAccountDao;
import com.altaro.fangyangtuan.utils.PublicFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DetailTypeParseTask extends AsyncTask<Object, Object, Object> {
	final DetailTypeCallback parent;
	final String json;

	DetailTypeParseTask(final DetailTypeCallback callback, final String json){
		this.parent = callback;
		this.json = json;
	}

	/**
	 * Only parsing happens here; a JSONException becomes the toast_loading_failed string, so
	 * onPostExecute can report it without another try.
	 */
	@Override
	protected Object doInBackground(Object... params) {
		Object result;
		try{
			JSONObject jsonObject = new JSONObject(json);
			result = jsonObject;
			// 获取验证信息
			JSONObject verify = PublicFunction.getJsonObject(jsonObject, "verify");
			// 获取token
			String token = PublicFunction.getJsonString(verify, "sign");
			"success".equals(token);
		}catch(JSONException e){
			result = parent.context.getString(R.string.toast_loading_failed);
		}
		return result;
	}

	@Override
	protected void onPostExecute(Object result) {
		if(result instanceof JSONObject){
			JSONObject jsonObject = (JSONObject)result;
			// 获取验证信息
			JSONObject verify = PublicFunction.getJsonObject(jsonObject, "verify");
			// 获取token
			String token = PublicFunction.getJsonString(verify, "sign");
			if("success".equals(token)){
				try {
					if(parent.type != null && parent.type.equals("13")) {
						String colType = PublicFunction.getJsonString(verify, "colType");
						parent.listener.onSuccess(PublicFunction.getJsonString(verify, "desc"), colType);
					} else if(parent.type != null && parent.type.equals("19")){
						JSONArray data = jsonObject.getJSONArray("data");
						JSONObject object = (JSONObject) data.get(0);
						boolean isCollectionOwner = false;
						// An isColl of 1 gives true, while -1 or any other value, such as 0,
						// leaves the flag false; isVote below follows the same rule.
						int isColl = PublicFunction.getJsonInt(object, "isColl");
						if(isColl == -1){
							isCollectionOwner = false;
						} else if(isColl == 1){
							isCollectionOwner = true;
						}
						boolean isFavourOwner = false;
						int isVote = PublicFunction.getJsonInt(object, "isVote");
						if(isVote == -1){
							isFavourOwner = false;
						} else if(isVote == 1){
							isFavourOwner = true;
						}

						parent.listener.onStateChanged(PublicFunction.getJsonString(verify, "desc"), isCollectionOwner, isFavourOwner);
					}else {
						parent.listener.onError(PublicFunction.getJsonString(verify, "desc"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					parent.listener.onComplete(parent.context.getString(R.string.toast_loading_failed));
				}
			}else{
				// The token was rejected, so the local user, pay and return account stores and the
				// request credentials are cleared, views are told to refresh and account screens
				// to close, and then LoginActivity starts.
				if("tokenError".equals(token)){
					UserDao.getInstance(App.getInstance()).clearUser();
					PayAccountDao.getInstance(App.getInstance()).clear();
					ReturnAccountDao.getInstance(App.getInstance()).clear();
					RequestUrls.clearAppInfo();
					RequestUrls.clearImei();
					RequestUrls.clearToken();
					RequestUrls.clearLoginId();
					PublicFunction.sendUpdateViewBroadcast(parent.context);


					PublicFunction.sendCloseAccountBroadcast(parent.context);
					Intent intent = new Intent(parent.context, LoginActivity.class);
					parent.context.startActivity(intent);
				}

				parent.listener.onComplete(PublicFunction.getJsonString(verify, "desc"));
			}
		}else if(result instanceof String){
			parent.listener.onComplete((String)result);
		}
	}
}
