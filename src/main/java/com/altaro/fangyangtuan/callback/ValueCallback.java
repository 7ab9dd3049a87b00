/*
 * Abstract callback whose onComplete takes a value string, with onError taking an error string.
 */
package com.altaro.fangyangtuan.callback;

public abstract class ValueCallback {
    public abstract void onError(String error);
    public abstract void onComplete(String value);
}
