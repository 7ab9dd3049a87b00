/*
 * Receives a network response as a String and starts a new ListInsertParseTask that reads this
 * handler's context and callback.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.callback.ListInsertCallback;
import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

/**
 * 获取网站返回值后对结果进行处理
 * */
class ListInsertResultHandler extends ResultHandler {
    final ApiClient outer;// 外部请求类
    final Context context;// 上下文
    final ListInsertCallback callback;// 回调接口

    ListInsertResultHandler(ApiClient client, Context context,
                            ListInsertCallback callback) {
        this.outer = client;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        // The cast expects a String; any other response type throws ClassCastException.
        handleResult((String) response);
    }

    /**
     * 结果反馈方法
     * */
    @Override
    public void handleResult(String json) {
        // A new task is created per reply since an AsyncTask instance runs only once.
        AsyncTaskUtils.executeTask(new ListInsertParseTask(this, json));
    }
}
