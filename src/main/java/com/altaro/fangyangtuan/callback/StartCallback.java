/*
 * Abstract callback with two string hooks: onError for an error and onComplete for a message.
 */
package com.altaro.fangyangtuan.callback;

public abstract class StartCallback {
    public abstract void onError(String error);
    public abstract void onComplete(String message);
}
