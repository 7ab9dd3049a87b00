/*
 * Abstract callback that takes an error string, or on success a key string and its value string.
 */
package com.altaro.fangyangtuan.callback;

public abstract class PairCallback {
    public abstract void onError(String error);
    public abstract void onSuccess(String key, String value);
}
