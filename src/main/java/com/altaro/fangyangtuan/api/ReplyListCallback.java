/*
 * Receives the raw JSON string of a reply-list response and starts a ReplyListTask2 through
 * AsyncTaskUtils. That task parses the string and answers the stored ListSyncCallback, using the
 * stored Context for strings.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.callback.ListSyncCallback;
import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

class ReplyListCallback extends ResultHandler<String> {

    final Context context;
    final ApiClient parent;
    final ListSyncCallback listener;

    ReplyListCallback(ApiClient client, Context context, ListSyncCallback callBack) {
        parent = client;
        this.context = context;
        listener = callBack;
    }

    @Override
    public void handleResult(final String json) {
        AsyncTaskUtils.executeTask(new ReplyListTask2(this, json));
    }
}
