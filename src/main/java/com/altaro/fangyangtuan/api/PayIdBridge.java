/*
 * Hands each raw pay-id response string to a new PayIdTask run through AsyncTaskUtils; the task
 * reads this bridge's context and IndexedValueCallback to report back.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.callback.IndexedValueCallback;
import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

/*package*/ class PayIdBridge extends ResultHandler<String> {

	final ApiClient2 repository;

	final Context context;

	/**
	 * Receives the id and desc on success, or a message on error.
	 */
	final IndexedValueCallback callback;

	PayIdBridge(ApiClient2 repository, Context context, IndexedValueCallback callback) {
		this.repository = repository;
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void handleResult(String result) {
		AsyncTaskUtils.executeTask(new PayIdTask(this, result));
	}
}
