/*
 * Turns the pay-record response into a list of SheepBean rows and reports it to the presenter's
 * callback. doInBackground parses the text on a worker thread, or returns the loading-failed
 * string for invalid JSON. onPostExecute branches on verify.sign on the UI thread. Unlike the
 * single-entry tasks, every element of data becomes one row, so an empty data array still succeeds
 * with an empty list. A tokenError sign resets the session and opens LoginActivity before desc is
 * reported as an error.
 */
package com.altaro.fangyangtuan.api;

import android.content.Intent;
import android.os.AsyncTask;

import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.database.payaccount.PayAccountDao;
import com.altaro.fangyangtuan.database.returnaccount.ReturnAccountDao;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.model.SheepBean;
import com.altaro.fangyangtuan.ui.activity.LoginActivity;
import com.altaro.fangyangtuan.utils.PublicFunction;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*package*/ class PayRecordListTask extends AsyncTask<Object, Void, Object> {

	/**
	 * Supplies the context for strings, broadcasts and LoginActivity, and the callback that
	 * receives the list or an error message.
	 */
	private final TextResponseCallback presenter;

	private final String json;

	PayRecordListTask(TextResponseCallback presenter, String json) {
		this.presenter = presenter;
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
			result = presenter.context.getString(R.string.toast_loading_failed);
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
					JSONArray data = PublicFunction.getJsonArray(jsonObject, "data");
					// A null array becomes an empty one, so the loop runs zero times and onSuccess
					// gets an empty list.
					if (data == null) {
						data = new JSONArray();
					}
					ArrayList<SheepBean> infos = new ArrayList<>();
					// Rows keep server order; for example a data array of 3 records yields 3 beans
					// in the same order.
					for (int index = 0; index < data.length(); index++) {
						JSONObject item = (JSONObject) data.get(index);

						SheepBean info = new SheepBean();
						// Mapping: ismultiple to title, paynum to position, payamt to price,
						// operationtime to timestamp, openname to url. The OrInt helpers accept
						// the amount and time in either of two numeric forms.
						info.setTitle(PublicFunction.getJsonString(item, "ismultiple"));
						info.setPosition(PublicFunction.getJsonInt(item, "paynum"));
						info.setPrice(PublicFunction.getJsonDoubleOrInt(item, "payamt"));
						info.setTimestamp(PublicFunction.getJsonLongOrInt(item, "operationtime"));
						info.setUrl(PublicFunction.getJsonString(item, "openname"));
						infos.add(info);
					}

					presenter.callback.onSuccess(
							infos,
							PublicFunction.getJsonString(verify, "desc")
					);
				} catch (JSONException e) {
					// A JSONException while walking the records reports the local loading-failed
					// string, not the server desc.
					presenter.callback.onError(presenter.context.getString(R.string.toast_loading_failed));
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
					PublicFunction.sendUpdateViewBroadcast(presenter.context);
					PublicFunction.sendCloseAccountBroadcast(presenter.context);
					Intent intent = new Intent(presenter.context, LoginActivity.class);
					presenter.context.startActivity(intent);
				}
				// Runs for every sign other than success, including tokenError after the reset
				// above.
				presenter.callback.onError(PublicFunction.getJsonString(verify, "desc"));
			}
		} else if (object instanceof String) {
			presenter.callback.onError((String) object);
		}
	}
}
