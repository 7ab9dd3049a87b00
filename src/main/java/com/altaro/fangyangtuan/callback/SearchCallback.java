/*
 * Abstract callback whose subclasses handle an error string and a completion message string.
 */
package com.altaro.fangyangtuan.callback;

public abstract class SearchCallback {
    public abstract void onError(String error);
    public abstract void onComplete(String message);
}
