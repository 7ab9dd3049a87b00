/*
 * Abstract callback that takes an error string, or an index, float x and y, and string value.
 */
package com.altaro.fangyangtuan.callback;

public abstract class PointCallback {
    public abstract void onError(String error);
    public abstract void onSuccess(int index, float x, float y, String value);
}
