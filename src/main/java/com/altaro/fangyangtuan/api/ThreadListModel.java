/*
 * Receives a network response for a list request, casts it to String, and starts a new
 * ThreadListTask with this handler and the text. The task reaches the context and the
 * ListMoveCallback through the fields kept here.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.callback.ListMoveCallback;
import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

/**
 * 列表结果处理类，调用ThreadListTask解析数据
 * */
class ThreadListModel extends ResultHandler {
    /**
     * Fields are package-visible so ThreadListTask can read them through its owner reference.
     */
    final ApiClient outer;// 外部请求类
    final Context context;// 上下文
    final ListMoveCallback callback;// 回调接口

    ThreadListModel(ApiClient client, Context context,
                    ListMoveCallback callback) {
        this.outer = client;
        this.context = context;
        this.callback = callback;
    }

    /**
     * 网络请求结果反馈
     */
    @Override
    public void onResponse(Object response) {
        // The cast expects a String; any other type throws ClassCastException.
        handleResult((String) response);
    }

    /**
     * 列表反馈处理方法,调用ThreadListTask方法进行处理
     */
    @Override
    public void handleResult(String json) {
        // A new task is made for each reply because an AsyncTask instance can execute only once.
        AsyncTaskUtils.executeTask(new ThreadListTask(this, json));
    }
}
