/*
 * Abstract callback that takes an error string, or on success an untyped ArrayList named loadData
 * plus a message.
 */
package com.altaro.fangyangtuan.callback;

import java.util.ArrayList;

public abstract class ListLoadCallback {
    public abstract void onError(String error);
    public abstract void onSuccess(ArrayList loadData, String message);
}
