package com.altaro.fangyangtuan.ui.activity;

import com.a.a.r;
import com.a.a.w;
import com.altaro.fangyangtuan.utils.ToastUtils;

class SheepDetailErrorListener2 implements r.a_2 {
	final SheepDetailActivity sheepActivity;

	SheepDetailErrorListener2(SheepDetailActivity sheepdetailactivity) {
		super();
		sheepActivity = sheepdetailactivity;
	}

	/**
	 * Shows the message after its first colon. Unlike SheepDetailFailureListener, the page stays
	 * open.
	 */
	public void a(w volleyerror) {
		ToastUtils.showToast(volleyerror.getMessage().substring(
				1 + volleyerror.getMessage().indexOf(":")));
		sheepActivity.setLoadingVisible(false);
	}
}
