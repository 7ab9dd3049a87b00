/*
 * Abstract callback whose success hook takes a method name string and an org.json JSONObject,
 * beside an error hook.
 */
package com.altaro.fangyangtuan.callback;

import org.json.JSONObject;

public abstract class JsonKeyCallback {
    public abstract void onError(String error);
    public abstract void onSuccess(String method, JSONObject jsonObject);
}
