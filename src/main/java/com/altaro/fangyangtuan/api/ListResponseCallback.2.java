package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.callback.ListSaveCallback;
import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

class ListResponseCallback extends ResultHandler<String> {

    final Context context;
    final ListSaveCallback callback;
    final ApiClient2 owner;

    ListResponseCallback(ApiClient2 owner, Context context, ListSaveCallback callback) {
        this.owner = owner;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void handleResult(final String json) {
        AsyncTaskUtils.executeTask(new EvaluationListTask(this, json));
    }
}
