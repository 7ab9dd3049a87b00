/*
 * Abstract callback that takes an error string, or on success an int index and its string value.
 */
package com.altaro.fangyangtuan.callback;

public abstract class IndexedValueCallback {
    public abstract void onError(String error);
    public abstract void onSuccess(int index, String value);
}
