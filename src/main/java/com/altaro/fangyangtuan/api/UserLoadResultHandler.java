/*
 * Receives a network response as a String and starts a new UserLoadParseTask, which reads this
 * handler's context and callback.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.callback.UserLoadCallback;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

/**
 * 用户信息获取结果处理
 * */
class UserLoadResultHandler extends ResultHandler {
    final ApiClient outer;
    final Context context;
    final UserLoadCallback callback;

    UserLoadResultHandler(ApiClient client, Context context,
                          UserLoadCallback callback) {
        this.outer = client;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        // The cast expects a String; any other type throws ClassCastException.
        handleResult((String) response);
    }

    @Override
    public void handleResult(String json) {
        // A new task is built for each reply, since an AsyncTask can be executed only once.
        AsyncTaskUtils.executeTask(new UserLoadParseTask(this, json));//执行结果处理
    }
}
