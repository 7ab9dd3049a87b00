/*
 * Abstract callback with two string hooks: onError for failures and onComplete for a finishing
 * message.
 */
package com.altaro.fangyangtuan.callback;

public abstract class CloseCallback {
    public abstract void onError(String error);
    public abstract void onComplete(String message);
}
