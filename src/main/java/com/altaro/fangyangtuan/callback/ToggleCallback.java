/*
 * Abstract callback whose onComplete takes a value string rather than a message, beside onError.
 */
package com.altaro.fangyangtuan.callback;

public abstract class ToggleCallback {
    public abstract void onError(String error);
    public abstract void onComplete(String value);
}
