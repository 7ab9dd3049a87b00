/*
 * A flag callback for the sheep detail screen in which only onError does anything, sending the
 * update-home-page broadcast through PublicFunction. Completion, success and state changes are
 * ignored.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.callback.FlagCallback;
import com.altaro.fangyangtuan.utils.PublicFunction;

class SheepDetailEventCallback extends FlagCallback {
	final SheepDetailActivity sheepActivity;

	SheepDetailEventCallback(SheepDetailActivity sheepdetailactivity) {
		super();
		sheepActivity = sheepdetailactivity;
	}

	@Override
	public void onComplete(String s) {
	}

	@Override
	public void onError(String s) {
		PublicFunction.sendUpdateHomePageBroadcast(sheepActivity);
	}

	@Override
	public void onStateChanged(String s, boolean flag1, boolean flag2) {
	}

	@Override
	public void onSuccess(String s, String s1) {
	}
}
