/*
 * Abstract callback that takes an error string through onError or a message through onComplete.
 */
package com.altaro.fangyangtuan.callback;

public abstract class WriteCallback {
    public abstract void onError(String error);
    public abstract void onComplete(String message);
}
