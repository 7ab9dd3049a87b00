/*
 * Abstract callback that takes an error string, or on success an org.json JSONObject followed by a
 * message.
 */
package com.altaro.fangyangtuan.callback;

import org.json.JSONObject;

public abstract class JsonObjectCallback {
    public abstract void onError(String error);
    public abstract void onSuccess(JSONObject jsonObject, String message);
}
