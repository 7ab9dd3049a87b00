/*
 * Abstract callback that takes an error string, or on success a method string paired with an
 * org.json JSONObject.
 */
package com.altaro.fangyangtuan.callback;

import org.json.JSONObject;

public abstract class JsonKeyedCallback {
    public abstract void onError(String error);
    public abstract void onSuccess(String method, JSONObject jsonObject);
}
