/*
 * Keeps a user id, a type string, the context and the listener for RecordListTask, which copies
 * the id and type into every account it stores. Each raw response string is handed to a new task.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.callback.MergeCallback;
import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

class RecordListCallback extends ResultHandler {

    final ApiClient owner;
    /**
     * Saved by RecordListTask as each stored account's name.
     */
    final String userId;
    /**
     * Saved by RecordListTask as each stored account's phone.
     */
    final String type;
    final Context context;
    final MergeCallback listener;

    RecordListCallback(ApiClient owner, String userId, String type, Context context, MergeCallback listener) {

        super();
        this.owner = owner;
        this.userId = userId;
        this.type = type;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onResponse(Object response) {
        handleResult((String) response);
    }

    @Override
    public void handleResult(String json) {
        AsyncTaskUtils.executeTask(new RecordListTask(this, json));
    }
}
