/*
 * Abstract callback with four hooks: an error string, a flag's new boolean state with a listened
 * bit, a completion message, and a flag paired with its string value.
 */
package com.altaro.fangyangtuan.callback;

public abstract class FlagCallback {
    public abstract void onError(String error);
    public abstract void onStateChanged(String flag, boolean state, boolean listened);
    public abstract void onComplete(String message);
    public abstract void onSuccess(String flag, String value);
}
