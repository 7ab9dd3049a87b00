package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

/**
 * Passes the raw search response to ListParseTask, which reports the outcome to listener on the
 * main thread. Not the listener type callback.ListCallback, which it holds.
 */
class ListCallback extends ResultHandler<String> {
	final ApiClient2 parent;
	final Context context;
	final com.altaro.fangyangtuan.callback.ListCallback listener;

	ListCallback(final ApiClient2 parent, final Context context, final com.altaro.fangyangtuan.callback.ListCallback listener) {
		this.parent = parent;
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void handleResult(String response) {
		AsyncTaskUtils.executeTask(new ListParseTask(this, response));
	}
}
