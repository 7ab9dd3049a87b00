/*
 * Abstract callback whose subclasses implement onError and onComplete, each taking one string.
 */
package com.altaro.fangyangtuan.callback;

public abstract class FilterCallback {
    public abstract void onError(String error);
    public abstract void onComplete(String message);
}
