/*
 * Receives the raw response string for a read request and passes it, with this callback's context
 * and ReadCallback, to a fresh StatusTask that AsyncTaskUtils executes to parse the text and
 * report the outcome.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.callback.ReadCallback;
import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

/**
 * 读操作回调
 *
 */
class StatusCallback extends ResultHandler<String> {
	
	final ReadCallback listener;
	final Context context;
	final ApiClient2 owner;
	
	StatusCallback(ApiClient2 owner, Context context, ReadCallback callback){
		this.owner = owner;
		this.context = context;
		this.listener = callback;
	}

	@Override
	public void handleResult(String json) {
		//解析数据
		AsyncTaskUtils.executeTask(new StatusTask(this, json));
	}
}
