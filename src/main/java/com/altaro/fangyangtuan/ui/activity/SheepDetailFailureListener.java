package com.altaro.fangyangtuan.ui.activity;

import com.a.a.r;
import com.a.a.w;
import com.altaro.fangyangtuan.utils.ToastUtils;

class SheepDetailFailureListener implements r.a_2 {
	final SheepDetailActivity sheepActivity;

	SheepDetailFailureListener(SheepDetailActivity sheepdetailactivity) {
		super();
		sheepActivity = sheepdetailactivity;
	}

	public void a(w volleyerror) {
		sheepActivity.setLoadingVisible(false);
		ToastUtils.showToast(volleyerror.getMessage().substring(
				1 + volleyerror.getMessage().indexOf(":")));
		// loadFailed is set before closePage, as in SheepDetailCallback.onError.
		sheepActivity.loadFailed = true;
		sheepActivity.closePage();
	}
}
