/*
 * Takes the raw response string for a write request and passes it, with this callback's context
 * and WriteCallback, to a fresh InfoTask that AsyncTaskUtils runs to parse the text and report the
 * result.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.callback.WriteCallback;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

/**
 * 写操作回调
 *
 */
class InfoCallback extends ResultHandler<String> {
	
	final WriteCallback listener;
	final Context context;
	final ApiClient2 owner;
	
	InfoCallback(ApiClient2 api2, Context context, WriteCallback callback){
		owner = api2;
		this.context = context;
		this.listener = callback;
	}

	@Override
	public void handleResult(String json) {
		//解析数据
		AsyncTaskUtils.executeTask(new InfoTask(this, json));
	}

}
