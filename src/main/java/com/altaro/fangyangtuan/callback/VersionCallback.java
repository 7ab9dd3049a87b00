/*
 * Abstract callback that takes an error string, or on success a SheepTagBean model named version
 * along with a message.
 */
package com.altaro.fangyangtuan.callback;

import com.altaro.fangyangtuan.model.SheepTagBean;

public abstract class VersionCallback {
    public abstract void onError(String error);
    public abstract void onSuccess(SheepTagBean version, String message);
}
