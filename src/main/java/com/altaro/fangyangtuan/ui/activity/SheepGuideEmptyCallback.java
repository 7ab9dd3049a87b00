/*
 * Flag callback for the guide screen whose four hooks all do nothing, so the result of whatever
 * request it is passed to is ignored.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.callback.FlagCallback;

class SheepGuideEmptyCallback extends FlagCallback {
	final SheepGuideActivity activity;

	SheepGuideEmptyCallback(SheepGuideActivity act) {
		activity = act;
	}

	@Override
	public void onSuccess(String string, String msg) {
		;
	}

	@Override
	public void onStateChanged(String string, boolean b, boolean b1) {
		;
	}

	@Override
	public void onError(String msg) {
		;
	}

	@Override
	public void onComplete(String msg) {
		;
	}
}
