/*
 * Abstract callback whose success hook takes an org.json JSONArray and a message, beside a string
 * error hook.
 */
package com.altaro.fangyangtuan.callback;

import org.json.JSONArray;

public abstract class JsonArrayCallback {
    public abstract void onError(String error);
    public abstract void onSuccess(JSONArray jsonArray, String message);
}
