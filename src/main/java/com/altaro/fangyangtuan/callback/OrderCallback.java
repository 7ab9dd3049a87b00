/*
 * Abstract callback that takes an error string, or on success a DetailInfo model named order with
 * a message.
 */
package com.altaro.fangyangtuan.callback;

import com.altaro.fangyangtuan.model.DetailInfo;

public abstract class OrderCallback {
    public abstract void onError(String error);
    public abstract void onSuccess(DetailInfo order, String message);
}
