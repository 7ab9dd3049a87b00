/*
 * Abstract callback that takes an error string or a completion message string.
 */
package com.altaro.fangyangtuan.callback;

public abstract class HideCallback {
    public abstract void onError(String error);
    public abstract void onComplete(String message);
}
