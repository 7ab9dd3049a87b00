/*
 * Hands each raw ad-list response string to a new AdListTask run through AsyncTaskUtils; the task
 * reads this bridge's fields to report back.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.callback.ListPageCallback;
import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

/*package*/ class AdListBridge extends ResultHandler<String> {

	final ApiClient2 repository;

	/**
	 * AdListTask uses it for resource strings, broadcasts and starting LoginActivity.
	 */
	final Context context;

	final ListPageCallback callback;

	AdListBridge(ApiClient2 repository, Context context, ListPageCallback callback) {
		this.repository = repository;
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void handleResult(String result) {
		AsyncTaskUtils.executeTask(new AdListTask(this, result));
	}
}
