/*
 * Receives a network response as a String and hands it to a new JsonKeyParseTask, which reads the
 * context and callback kept in this handler.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.callback.JsonKeyCallback;
import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

/**
 * 结果反馈处理类
 * */
class JsonKeyResultHandler extends ResultHandler {
    final Context context;// 上下文
    final ApiClient outer;// 外部请求类
    final JsonKeyCallback callback;// 回调函数接口

    JsonKeyResultHandler(ApiClient client, Context context,
                         JsonKeyCallback callback) {
        this.outer = client;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        // The cast expects a String response; any other type throws ClassCastException.
        handleResult((String) response);
    }

    @Override
    public void handleResult(String json) {
        // A new task is created for each reply, since an AsyncTask instance can execute only once.
        AsyncTaskUtils.executeTask(new JsonKeyParseTask(this, json));//做任务
    }
}
