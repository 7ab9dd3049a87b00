/*
 * Takes the raw JSON string of a favourites-list response and hands it to a CollectListTask. That
 * task parses the string off the main thread and answers the stored ListFetchCallback, using the
 * stored Context for text and navigation.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.callback.ListFetchCallback;
import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

class CollectListCallback extends ResultHandler<String> {

    final Context context;
    final ApiClient parent;
    final ListFetchCallback listener;

    CollectListCallback(ApiClient client, Context context, ListFetchCallback callBack) {
        parent = client;
        this.context = context;
        listener = callBack;
    }

    @Override
    public void handleResult(final String json) {
        AsyncTaskUtils.executeTask(new CollectListTask(this, json));
    }
}
