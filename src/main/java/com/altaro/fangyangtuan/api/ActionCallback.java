/*
 * Takes the raw response string through handleResult and hands it, together with this callback's
 * context and SearchCallback, to a new ActionTask that AsyncTaskUtils runs to parse it and report
 * back.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.callback.SearchCallback;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

class ActionCallback extends ResultHandler<String> {
	
	final SearchCallback listener;
	final Context context;
	final ApiClient2 owner;
	
	ActionCallback(ApiClient2 owner, Context context, SearchCallback callback){
		this.owner = owner;
		this.context = context; 
		this.listener = callback;
	}

	@Override
	public void handleResult(String json) {
		// A new task is built for every response because an AsyncTask instance can be executed
		// only once.
		AsyncTaskUtils.executeTask(new ActionTask(this, json));
	}

}
