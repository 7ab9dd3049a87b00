/*
 * Takes a raw network response, casts it to String, and starts a new JsonKeyedParseTask that reads
 * this handler's context and callback.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.callback.JsonKeyedCallback;
import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

/**
 * 网络请求结果的处理类，交给JsonKeyedParseTask解析
 * */
class JsonKeyedResultHandler extends ResultHandler {
    final Context context;// 上下文
    final ApiClient outer;// 外部请求类
    final JsonKeyedCallback callback;// 回调函数接口

    JsonKeyedResultHandler(ApiClient client, Context context,
                           JsonKeyedCallback callback) {
        this.outer = client;
        this.context = context;
        this.callback = callback;
    }

    /**
     * 网络请求结果反馈
     */
    @Override
    public void onResponse(Object response) {
        // The cast expects a String; another response type throws ClassCastException.
        handleResult((String) response);// 返回的字符串的处理结果反馈
    }

    /**
     * 结果反馈处理
     */
    @Override
    public void handleResult(String json) {
        // A new task is built for each reply because an AsyncTask can be executed only once.
        AsyncTaskUtils.executeTask(new JsonKeyedParseTask(this, json));
    }
}
