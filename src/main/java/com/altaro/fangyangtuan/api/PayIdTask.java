/*
 * Parses the pay-id response and reports the id of the first data entry, plus the verify desc, to
 * the bridge's IndexedValueCallback. doInBackground parses the text on a worker thread, or returns
 * the loading-failed string for invalid JSON. onPostExecute branches on verify.sign on the UI
 * thread. A tokenError sign clears stored user, account and request data, sends two broadcasts and
 * opens LoginActivity before reporting desc as an error.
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

/*package*/ class PayIdTask extends AsyncTask<Object, Void, Object> {

	private final PayIdBridge bridge;

	private final String json;

	PayIdTask(PayIdBridge bridge, String json) {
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
					// A missing, non-array or empty data value throws JSONException here or at
					// get(0), ending in the loading-failed message.
					JSONArray data = jsonObject.getJSONArray("data");
					JSONObject first = (JSONObject) data.get(0);
					int id = PublicFunction.getJsonInt(first, "id");

					bridge.callback.onSuccess(
							id,
							PublicFunction.getJsonString(verify, "desc")
					);
				} catch (JSONException e) {
					bridge.callback.onError(bridge.context.getString(R.string.toast_loading_failed));
				}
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
				// Runs for every sign other than success, including tokenError after the reset
				// above.
				bridge.callback.onError(PublicFunction.getJsonString(verify, "desc"));
			}
		} else if (object instanceof String) {
			bridge.callback.onError((String) object);
		}
	}
}
