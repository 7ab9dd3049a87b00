/*
 * Callback for loading the saved payment accounts in ChoosePayAccountActivity. Each JSON item's
 * platform is compared with the activity's four account type constants. Its payAccount text goes
 * into the TextView for that type, and the activity then refreshes its selection. The server
 * message is toasted on both success and error.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.callback.JsonArrayCallback;
import com.altaro.fangyangtuan.model.Account;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PayAccountListCallback extends JsonArrayCallback {
	final ChoosePayAccountActivity activity;
	
	PayAccountListCallback(ChoosePayAccountActivity context) {
		super();
		this.activity = context;
	}

	@Override
	public void onSuccess(JSONArray response, String sMsg) {
		// A null or empty array skips the text updates and refreshSelection, but the message is
		// still toasted.
		if (response != null && response.length() > 0) {
			Account[] accounts = new Account[response.length()];
			JSONObject item;
			String platform;
			String payAccount;
			try {
				for (int i = 0; i < response.length(); i++) {
					item = (JSONObject) response.get(i);
					platform = PublicFunction.getJsonString(item, "platform");
					payAccount = PublicFunction.getJsonString(item, "payAccount");
					// Items whose platform matches none of the four types are skipped. If two
					// items share a platform, the later item's text is the one that stays.
					if (platform.equals(ChoosePayAccountActivity.accountTypeTb)) {
						activity.tbText.setText(payAccount);
					} else if (platform.equals(ChoosePayAccountActivity.accountTypeJd)) {
						activity.jdText.setText(payAccount);
					} else if (platform.equals(ChoosePayAccountActivity.accountTypeYhd)) {
						activity.yhdText.setText(payAccount);
					} else if (platform.equals(ChoosePayAccountActivity.accountTypePp)) {
						activity.ppText.setText(payAccount);
					}
				}
				activity.refreshSelection();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		ToastUtils.showToast(sMsg);
	}

	@Override
	public void onError(String sMsg) {
		ToastUtils.showToast(sMsg);
	}
	
}
