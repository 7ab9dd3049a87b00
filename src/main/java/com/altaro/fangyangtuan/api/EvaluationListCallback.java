/*
 * Receives a raw JSON response and starts an EvaluationListParseTask through AsyncTaskUtils. That
 * task reads this object's context and listener to build TradeRecord lists and to report success
 * or failure.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.callback.ListUpdateCallback;
import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

class EvaluationListCallback extends ResultHandler<String> {

    final ApiClient2 presenter;
    final Context context;
    final ListUpdateCallback listener;

    EvaluationListCallback(ApiClient2 presenter, Context context, ListUpdateCallback listener) {
        this.presenter = presenter;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void handleResult(String json) {
        AsyncTaskUtils.executeTask(new EvaluationListParseTask(this, json));
    }
}
