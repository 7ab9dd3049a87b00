/*
 * Callback for the return account list in ChooseReturnAccountActivity. Each JSON item becomes a
 * ReturnAccount at the same index, and the array goes to showAccounts. The server message is
 * toasted on success and on error.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.callback.JsonArrayLoadCallback;
import com.altaro.fangyangtuan.model.ReturnAccount;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReturnAccountListCallback extends JsonArrayLoadCallback {
	final ChooseReturnAccountActivity activity;
	
	ReturnAccountListCallback(ChooseReturnAccountActivity context) {
		super();
		this.activity = context;
	}

	@Override
	public void onSuccess(JSONArray response, String sMsg) {
		// The array is sized from the response, so a null response gives a zero-length array and
		// showAccounts still runs with it.
		ReturnAccount[] returnAccounts = new ReturnAccount[response != null ? response.length() : 0];
		if (response != null && response.length() > 0) {
			JSONObject item;
			ReturnAccount returnAccount;
			try {
				for (int i = 0; i < response.length(); i++) {
					item = (JSONObject) response.get(i);
					returnAccount = new ReturnAccount();
					// The "bankid" field comes as a string and PublicFunction.stringToInt turns it
					// into the int bank id.
					returnAccount.setBankId(
							PublicFunction.stringToInt(PublicFunction
									.getJsonString(item, "bankid")));
					returnAccount.setAccount(PublicFunction.getJsonString(item,
							"rerunaccount"));
					returnAccount.setCode(PublicFunction.getJsonString(item, "code"));
					returnAccount.setBankName(PublicFunction.getJsonString(item,
							"bankname"));
					returnAccount.setBankType(PublicFunction.getJsonString(item,
							"bankType"));
					returnAccount.setName(PublicFunction.getJsonString(item, "name"));
					returnAccounts[i] = returnAccount;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		activity.showAccounts(returnAccounts);
		ToastUtils.showToast(sMsg);
	}

	@Override
	public void onError(String sMsg) {
		ToastUtils.showToast(sMsg);
	}
	
}
