/*
 * Hands each raw order response string to a new OrderUrlTask run through AsyncTaskUtils; the task
 * reads this bridge's context and TripleIndexCallback to report back.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.callback.TripleIndexCallback;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

/*package*/ class OrderBridge extends ResultHandler<String> {

	final ApiClient2 repository;

	final Context context;

	/**
	 * Receives id, order URL and desc on success, or a message on error.
	 */
	final TripleIndexCallback callback;

	OrderBridge(ApiClient2 repository, Context context, TripleIndexCallback callback) {
		this.repository = repository;
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void handleResult(String result) {
		AsyncTaskUtils.executeTask(new OrderUrlTask(this, result));
	}
}
