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

/*package*/ class OrderUrlTask extends AsyncTask<Object, Void, Object> {

	private final OrderBridge bridge;

	private final String json;

	OrderUrlTask(OrderBridge bridge, String json) {
		this.bridge = bridge;
		this.json = json;
	}

	@Override
	protected Object doInBackground(Object... params) {
		Object result;
		try {
			// Malformed text throws here and the catch returns a String instead, so onPostExecute
			// can tell the outcomes apart by type.
			JSONObject jsonObject = new JSONObject(json);
			JSONObject verify = PublicFunction.getJsonObject(jsonObject, "verify");
			String sign = PublicFunction.getJsonString(verify, "sign");
			if ("success".equals(sign)) {
				// the sign is evaluated in onPostExecute
			}
			result = jsonObject;
		} catch (JSONException e) {
			result = bridge.context.getString(R.string.toast_loading_failed);
		}
		return result;
	}

	@Override
	protected void onPostExecute(Object object) {
		if (object instanceof JSONObject) {
			JSONObject jsonObject = (JSONObject) object;
			JSONObject verify = PublicFunction.getJsonObject(jsonObject, "verify");
			String sign = PublicFunction.getJsonString(verify, "sign");
			if ("success".equals(sign)) {
				try {
					// A missing or empty data array throws JSONException here, which the catch
					// turns into the loading-failed message.
					JSONArray data = jsonObject.getJSONArray("data");
					JSONObject first = (JSONObject) data.get(0);
					int id = PublicFunction.getJsonInt(first, "id");
					String url = PublicFunction.getJsonString(first, "orderurl");

					bridge.callback.onSuccess(
							id,
							url,
							PublicFunction.getJsonString(verify, "desc")
					);
				} catch (JSONException e) {
					bridge.callback.onError(bridge.context.getString(R.string.toast_loading_failed));
				}
			} else if ("TODO".equals(sign)) {
				int id = PublicFunction.getJsonInt(verify, "dataid");
				String url = PublicFunction.getJsonString(verify, "orderurl");

				bridge.callback.onSuccess(
						id,
						url,
						PublicFunction.getJsonString(verify, "desc")
				);
			} else {
				if ("tokenError".equals(sign)) {
					UserDao.getInstance(App.getInstance()).clearUser();
					PayAccountDao.getInstance(App.getInstance()).clear();
					ReturnAccountDao.getInstance(App.getInstance()).clear();
					RequestUrls.clearAppInfo();
					RequestUrls.clearImei();
					RequestUrls.clearToken();
					RequestUrls.clearLoginId();
					PublicFunction.sendUpdateViewBroadcast(bridge.context);
					PublicFunction.sendCloseAccountBroadcast(bridge.context);
					Intent intent = new Intent(bridge.context, LoginActivity.class);
					bridge.context.startActivity(intent);
				}
				bridge.callback.onError(PublicFunction.getJsonString(verify, "desc"));
			}
		} else if (object instanceof String) {
			bridge.callback.onError((String) object);
		}
	}
}
