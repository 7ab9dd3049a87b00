/*
 * Turns the ad-list response string into ItemInfo entries and reports them to the bridge's
 * ListPageCallback. Under the AsyncTask contract, doInBackground parses the text on a worker
 * thread and returns either the JSONObject or the localized loading-failed string. onPostExecute
 * then runs on the UI thread and branches on verify.sign. On "success" it gathers three ad groups
 * from the first data element into one list. On "tokenError" it clears stored user, account and
 * request data, sends two broadcasts and opens LoginActivity before reporting the server desc as
 * an error.
 */
package com.altaro.fangyangtuan.api;

import android.content.Intent;
import android.os.AsyncTask;

import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.database.payaccount.PayAccountDao;
import com.altaro.fangyangtuan.database.returnaccount.ReturnAccountDao;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.model.ItemInfo;
import com.altaro.fangyangtuan.ui.activity.LoginActivity;
import com.altaro.fangyangtuan.utils.PublicFunction;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*package*/ class AdListTask extends AsyncTask<Object, Void, Object> {

	private final AdListBridge bridge;

	private final String json;

	AdListTask(AdListBridge bridge, String json) {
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
		// A JSONObject means the body parsed; a String is already the message to show.
		if (object instanceof JSONObject) {
			JSONObject jsonObject = (JSONObject) object;
			JSONObject verify = PublicFunction.getJsonObject(jsonObject, "verify");
			String sign = PublicFunction.getJsonString(verify, "sign");
			// Only the exact sign "success" takes the data path; any other value goes to the error
			// branch.
			if ("success".equals(sign)) {
				try {
					JSONArray data = PublicFunction.getJsonArray(jsonObject, "data");
					// A null array is replaced by an empty one, so data.get(0) throws
					// JSONException and the catch below reports it.
					if (data == null) {
						data = new JSONArray();
					}
					ArrayList<ItemInfo> infos = new ArrayList<>();
					// Only the first element of data is read; it holds the ad groups as arrays
					// under the string keys below.
					JSONObject first = (JSONObject) data.get(0);
					{
						// Groups are appended in the fixed order 100014, 100015, 100005, each in
						// server order; for example 2, 1 and 3 items give a list of 6 with the
						// 100005 items last.
						JSONArray array = PublicFunction.getJsonArray(first, "100014");
						for (int index = 0; index < array.length(); index ++) {
							// Each item maps id to code, name to title, ad_url to subtitle,
							// position to level and ad_image to remark.
							ItemInfo info = new ItemInfo();
							JSONObject item = (JSONObject) array.get(index);
							info.setCode(PublicFunction.getJsonInt(item, "id"));
							info.setTitle(PublicFunction.getJsonString(item, "name"));
							info.setSubtitle(PublicFunction.getJsonString(item, "ad_url"));
							info.setLevel(PublicFunction.getJsonInt(item, "position"));
							info.setRemark(PublicFunction.getJsonString(item, "ad_image"));
							infos.add(info);
						}
					}
					{
						JSONArray array = PublicFunction.getJsonArray(first, "100015");
						for (int index = 0; index < array.length(); index ++) {
							ItemInfo info = new ItemInfo();
							JSONObject item = (JSONObject) array.get(index);
							info.setCode(PublicFunction.getJsonInt(item, "id"));
							info.setTitle(PublicFunction.getJsonString(item, "name"));
							info.setSubtitle(PublicFunction.getJsonString(item, "ad_url"));
							info.setLevel(PublicFunction.getJsonInt(item, "position"));
							info.setRemark(PublicFunction.getJsonString(item, "ad_image"));
							infos.add(info);
						}
					}
					{
						JSONArray array = PublicFunction.getJsonArray(first, "100005");
						for (int index = 0; index < array.length(); index ++) {
							ItemInfo info = new ItemInfo();
							JSONObject item = (JSONObject) array.get(index);
							info.setCode(PublicFunction.getJsonInt(item, "id"));
							info.setTitle(PublicFunction.getJsonString(item, "name"));
							info.setSubtitle(PublicFunction.getJsonString(item, "ad_url"));
							info.setLevel(PublicFunction.getJsonInt(item, "position"));
							info.setRemark(PublicFunction.getJsonString(item, "ad_image"));
							infos.add(info);
						}
					}

					// The verify desc is passed along as the message for a successful load.
					bridge.callback.onSuccess(
							infos,
							PublicFunction.getJsonString(verify, "desc")
					);
				} catch (JSONException e) {
					// A JSONException in the data walk, such as an empty data array, reports the
					// server desc rather than the local failure string.
					bridge.callback.onError(PublicFunction.getJsonString(verify, "desc"));
				}
			} else {
				// Only tokenError triggers the reset: it clears the user record, both account DAOs
				// and the RequestUrls values, sends both broadcasts, and starts LoginActivity from
				// the bridge context.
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
			// This String came from the catch in doInBackground, so the caller sees the localized
			// loading-failed text.
			bridge.callback.onError((String) object);
		}
	}
}
