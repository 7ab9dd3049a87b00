package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.callback.ListSaveCallback;
import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

/**
 * Passes the raw response to EvaluationListTask, which reports the outcome to callback on the main
 * thread.
 */
class ListResponseCallback extends ResultHandler<String> {
	final ApiClient2 owner;
	final Context context;
	final ListSaveCallback callback;

	ListResponseCallback(final ApiClient2 owner, final Context context, final ListSaveCallback callback) {
		this.owner = owner;
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void handleResult(String response) {
		AsyncTaskUtils.executeTask(new EvaluationListTask(this, response));
	}
}
