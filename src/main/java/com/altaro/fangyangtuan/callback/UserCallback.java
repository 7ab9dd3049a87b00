/*
 * Abstract callback that takes an error string, or on success a SheepDetailBean model named user
 * together with a message.
 */
package com.altaro.fangyangtuan.callback;

import com.altaro.fangyangtuan.model.SheepDetailBean;

public abstract class UserCallback {
    public abstract void onError(String error);
    public abstract void onSuccess(SheepDetailBean user, String message);
}
