/*
 * Adapts a ResultHandler of response text to a ListLoadCallback: each handleResult call passes
 * itself and the text to a new PayRecordListTask started through AsyncTaskUtils, which reads this
 * object's context and callback fields.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.callback.ListLoadCallback;
import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

class TextResponseCallback extends ResultHandler<String> {

    final Context context;
    final ListLoadCallback callback;
    final ApiClient2 owner;

    TextResponseCallback(ApiClient2 owner, Context context, ListLoadCallback callback) {
        this.owner = owner;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void handleResult(final String json) {
            AsyncTaskUtils.executeTask(new PayRecordListTask(this, json));
    }
}
