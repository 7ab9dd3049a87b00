/*
 * Hands each raw card response string to a new CardTask run through AsyncTaskUtils; the task reads
 * this bridge's context and TripleCallback to report back.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.callback.TripleCallback;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

/*package*/ class CardBridge extends ResultHandler<String> {

	final ApiClient2 repository;

	final Context context;

	/**
	 * Receives card, name and desc on success, or a message on error.
	 */
	final TripleCallback callback;

	CardBridge(ApiClient2 repository, Context context, TripleCallback callback) {
		this.repository = repository;
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void handleResult(String result) {
		AsyncTaskUtils.executeTask(new CardTask(this, result));
	}
}
