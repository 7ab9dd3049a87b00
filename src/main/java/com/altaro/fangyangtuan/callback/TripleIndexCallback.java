/*
 * Abstract callback that takes an error string, or on success an int index with two strings.
 */
package com.altaro.fangyangtuan.callback;

public abstract class TripleIndexCallback {
    public abstract void onError(String error);
    public abstract void onSuccess(int index, String value1, String value2);
}
