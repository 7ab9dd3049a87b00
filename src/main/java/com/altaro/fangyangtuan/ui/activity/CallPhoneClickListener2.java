package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.altaro.fangyangtuan.R;

/**
 * The call button of the customer service dialog: closes the dialog and opens the dialer with
 * the customer service number filled in.
 */
class CallPhoneClickListener2 implements View.OnClickListener {
	final SearchActivity activity;
	final Dialog dialog;

	CallPhoneClickListener2(SearchActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_DIAL,
				Uri.parse("tel:" + activity.getString(R.string.fangyangtuan_customer_service_phone)));
		activity.startActivity(intent);
	}
}
