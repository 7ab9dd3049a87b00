/*
 * Hands each raw response string to a new RebatePayTask run through AsyncTaskUtils, along with
 * this bridge, which carries the context and FilterCallback.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.callback.FilterCallback;
import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

/*package*/ class RebatePayBridge extends ResultHandler<String> {

	final ApiClient2 repository;

	final Context context;

	final FilterCallback callback;

	RebatePayBridge(ApiClient2 repository, Context context, FilterCallback callback) {
		this.repository = repository;
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void handleResult(String result) {
		AsyncTaskUtils.executeTask(new RebatePayTask(this, result));
	}
}
