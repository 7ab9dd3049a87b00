/*
 * Parses the card response and reports the first data entry's card and name, plus the verify desc,
 * to the bridge's TripleCallback. doInBackground builds the JSONObject on a worker thread, or
 * returns the loading-failed string for invalid JSON. onPostExecute branches on verify.sign on the
 * UI thread. A tokenError sign clears stored session data and opens LoginActivity before the error
 * is reported.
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

/*package*/ class CardTask extends AsyncTask<Object, Void, Object> {

	private final CardBridge bridge;

	private final String json;

	CardTask(CardBridge bridge, String json) {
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
					// getJSONArray throws when data is missing or is not an array, and data.get(0)
					// throws when data is empty; both cases land in the catch below.
					JSONArray data = jsonObject.getJSONArray("data");
					JSONObject first = (JSONObject) data.get(0);
					String card = PublicFunction.getJsonString(first, "card");
					String name = PublicFunction.getJsonString(first, "name");

					bridge.callback.onSuccess(
							card,
							name,
							PublicFunction.getJsonString(verify, "desc")
					);
				} catch (JSONException e) {
					// A malformed data section reports the local loading-failed string, not the
					// server desc.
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
