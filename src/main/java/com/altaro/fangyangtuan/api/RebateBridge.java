/*
 * Hands each raw rebate response string to a new RebateTask run through AsyncTaskUtils; the task
 * reads this bridge's context and SortCallback to report back.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.callback.SortCallback;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

/*package*/ class RebateBridge extends ResultHandler<String> {

	final ApiClient2 repository;

	final Context context;

	/**
	 * RebateTask reports through its onError and onComplete methods; see that task for which path
	 * calls which.
	 */
	final SortCallback callback;

	RebateBridge(ApiClient2 repository, Context context, SortCallback callback) {
		this.repository = repository;
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void handleResult(String result) {
		AsyncTaskUtils.executeTask(new RebateTask(this, result));
	}
}
