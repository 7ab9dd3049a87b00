/*
 * Abstract callback that takes an error string, or on success a SheepInfo model named record with
 * a message.
 */
package com.altaro.fangyangtuan.callback;

import com.altaro.fangyangtuan.model.SheepInfo;

public abstract class RecordCallback {
    public abstract void onError(String error);
    public abstract void onSuccess(SheepInfo record, String message);
}
