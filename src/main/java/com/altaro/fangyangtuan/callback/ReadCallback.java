/*
 * Abstract callback whose subclasses implement onError and onComplete, each receiving a single
 * string.
 */
package com.altaro.fangyangtuan.callback;

public abstract class ReadCallback {
    public abstract void onError(String error);
    public abstract void onComplete(String message);
}
