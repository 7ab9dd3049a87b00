/*
 * Abstract callback whose success hook takes a SheepDetailBean model named userData and a message,
 * beside an error hook.
 */
package com.altaro.fangyangtuan.callback;

import com.altaro.fangyangtuan.model.SheepDetailBean;

public abstract class UserLoadCallback {
    public abstract void onError(String error);
    public abstract void onSuccess(SheepDetailBean userData, String message);
}
