/*
 * Abstract callback whose success hook takes a key and value as strings, beside onError.
 */
package com.altaro.fangyangtuan.callback;

public abstract class PairUpdateCallback {
    public abstract void onError(String error);
    public abstract void onSuccess(String key, String value);
}
