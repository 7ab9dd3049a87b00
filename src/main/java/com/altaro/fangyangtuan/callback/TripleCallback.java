/*
 * Abstract callback that takes an error string, or on success three separate string values.
 */
package com.altaro.fangyangtuan.callback;

public abstract class TripleCallback {
    public abstract void onError(String error);
    public abstract void onSuccess(String value1, String value2, String value3);
}
