/*
 * Order-detail callback for the revelation page. A non-null result is stored on the activity and
 * shown. A null result or an error hides the loading indicator, shows a toast and leaves the page.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.OrderCallback;
import com.altaro.fangyangtuan.model.DetailInfo;
import com.altaro.fangyangtuan.utils.ToastUtils;

class RevelationDetailCallback2 extends OrderCallback {
	final RevelationActivity activity;

	RevelationDetailCallback2(final RevelationActivity revelationActivity) {
		super();

		activity = revelationActivity;
	}

	@Override
	public void onSuccess(DetailInfo info, String dataFrom) {
		if (info == null) {
			activity.setLoadingVisible(false);
			ToastUtils.showToast(R.string.toast_loading_failed);
			activity.exitPage();
		} else {
			activity.detail = info;

			activity.showDetail();

			activity.setLoadingVisible(false);
		}
	}

	@Override
	public void onError(String errMsg) {
		activity.setLoadingVisible(false);
		ToastUtils.showToast(errMsg);

		// Set before exitPage, so the flag is already true when the page exits.
		activity.loadFailed = true;

		activity.exitPage();
	}

}
