/*
 * Builds three network requests and queues them through RequestHelper. Each request pairs a URL
 * from RequestUrls with a response callback that wraps the caller's listener. The URLs are built
 * from the application instance, not the passed context. The shared instance is handed to two of
 * those callbacks as their owner.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.callback.PrintCallback;
import com.altaro.fangyangtuan.callback.StartCallback;
import com.altaro.fangyangtuan.callback.VersionCallback;
import com.altaro.fangyangtuan.image.MapRequest;
import com.altaro.fangyangtuan.image.RequestHelper;

public class ApiRequests {

    private static ApiRequests instance = null;
    public static ApiRequests getInstance() {
        // The first call creates the instance, and later calls return that same object.
        if (instance == null) {
            instance = new ApiRequests();
        }
        return instance;
    }

    /**
     * type and content go into the request URL. The response is handled by LoadCallback, and request
     * failures go to errorListener.
     */
    public void requestBankCards(Context context, int type, String content,
                                 PrintCallback listener, com.android.volley.Response.ErrorListener errorListener) {

        // The two null arguments go to MapRequest unchanged; the passed context serves only the
        // LoadCallback and the queueing call.
        MapRequest request = new MapRequest(
                RequestUrls.buildFeedbackUrl(App.getInstance(), type, content), null,
                null, new LoadCallback(context, listener), errorListener);
        RequestHelper.addRequest(request, context);
    }

    public void requestMemberInfo(Context context, VersionCallback listener,
                                  com.android.volley.Response.ErrorListener errorListener) {

        // VersionCallback is written out with its package because the simple name refers to the
        // imported callback type used for the listener parameter.
        MapRequest request = new MapRequest(RequestUrls.buildAvUrl(App.getInstance()), null, null,
                new com.altaro.fangyangtuan.api.VersionCallback(this, context, listener), errorListener);
        RequestHelper.addRequest(request, context);
    }

    /**
     * createTime and log go into the request URL, and the response is handled by DescCallback.
     */
    public void requestRecordList(Context context, long createTime, String log,
                                  StartCallback listener, com.android.volley.Response.ErrorListener errorListener) {

        // This singleton is passed to DescCallback as its owner, next to the caller's context and
        // listener.
        MapRequest request = new MapRequest(RequestUrls.buildLogUrl(App.getInstance(), createTime, log), null, null,
                new DescCallback(this, context, listener), errorListener);
        RequestHelper.addRequest(request, context);
    }

}
