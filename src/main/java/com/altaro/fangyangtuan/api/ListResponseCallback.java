package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.api.callback.ListCallback;
import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

/**
 * Passes the raw response to ListParseTask, which reports the outcome to listener on the main
 * thread.
 */
class ListResponseCallback extends ResultHandler {
	final ApiClient2 parent;
	final Context context;
	final ListCallback listener;

	ListResponseCallback(final ApiClient2 parent, final Context context, final ListCallback listener) {
		this.parent = parent;
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void handleResponse(Object response) {
		// The response must be a String, otherwise ClassCastException.
		handleResult((String) response);
	}

	@Override
	public void handleResult(String response) {
		AsyncTaskUtils.executeTask(new ListParseTask(this, response));
	}
}
