/*
 * Receives a raw response object, casts it to String and hands it, together with itself, to a
 * ReplyListTask run through AsyncTaskUtils; that task later reads this object's context and
 * callback fields to report the parsed reply list.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.callback.IndexedListCallback;
import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

class ReplyCallback extends ResultHandler {

    final ApiClient2 holder;
    final Context context;
    final IndexedListCallback callback;

    ReplyCallback(ApiClient2 holder, Context context, IndexedListCallback callback) {
        this.holder = holder;
        this.context = context;
        this.callback = callback;
    }
    @Override
    public void onResponse(Object obj) {
        final String response = (String) obj;
        handleResult(response);
    }
    @Override
    public void handleResult(final String response) {
        AsyncTaskUtils.executeTask(new ReplyListTask(this, response));
    }
}
