/*
 * Abstract callback that takes an error string, or on success an org.json JSONArray with an
 * accompanying message.
 */
package com.altaro.fangyangtuan.callback;

import org.json.JSONArray;

public abstract class JsonArrayLoadCallback {
    public abstract void onError(String error);
    public abstract void onSuccess(JSONArray jsonArray, String message);
}
