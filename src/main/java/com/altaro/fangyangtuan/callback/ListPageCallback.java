/*
 * Abstract callback that takes an error string, or on success an untyped ArrayList named pageData
 * with a message.
 */
package com.altaro.fangyangtuan.callback;

import java.util.ArrayList;

public abstract class ListPageCallback {
    public abstract void onError(String error);
    public abstract void onSuccess(ArrayList pageData, String message);
}
