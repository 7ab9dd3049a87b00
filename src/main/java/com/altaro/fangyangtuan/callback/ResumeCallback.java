/*
 * Abstract callback with two string hooks: onError for failures and onComplete for a message.
 */
package com.altaro.fangyangtuan.callback;

public abstract class ResumeCallback {
    public abstract void onError(String error);
    public abstract void onComplete(String message);
}
