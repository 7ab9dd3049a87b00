/*
 * Callback for choosing a payment account in ChoosePayAccountActivity, built with the chosen
 * platform and account value. onError reloads the stored account for that platform from
 * PayAccountDao into selectedAccount and writes the value into that platform's TextView. It then
 * toasts and returns the account as the "item" extra with RESULT_OK before finishing.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.altaro.fangyangtuan.callback.MergeCallback;
import com.altaro.fangyangtuan.database.payaccount.PayAccountDao;
import com.altaro.fangyangtuan.utils.ToastUtils;

class PayAccountSelectCallback extends MergeCallback {
	final ChoosePayAccountActivity activity;
	final String platform;
	final String value;
	
	PayAccountSelectCallback(ChoosePayAccountActivity activity, String platform, String value) {
		super();
		this.activity = activity;
		this.platform = platform;
		this.value = value;
	}

	@Override
	public void onError(String sMsg) {
		// selectedAccount is read before the intent is built, so the "item" extra carries the
		// account reloaded for this platform.
		activity.selectedAccount = PayAccountDao.getInstance(activity).getByPlatform(platform);
		if (platform.equals(ChoosePayAccountActivity.accountTypeTb)) {
			activity.tbText.setText(value);
		} else if (platform.equals(ChoosePayAccountActivity.accountTypeJd)) {
			activity.jdText.setText(value);
		} else if (platform.equals(ChoosePayAccountActivity.accountTypeYhd)) {
			activity.yhdText.setText(value);
		} else if (platform.equals(ChoosePayAccountActivity.accountTypePp)) {
			activity.ppText.setText(value);
		}
		ToastUtils.showToast(sMsg);
		Intent intent = new Intent();
		intent.putExtra("item", activity.selectedAccount);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

	@Override
	public void onComplete(String sMsg) {
		// onComplete only toasts. The activity stays open and selectedAccount is unchanged.
		ToastUtils.showToast(sMsg);
	}

}
