/*
 * Abstract callback whose success hook takes an untyped ArrayList named syncedData and a message,
 * beside an error hook.
 */
package com.altaro.fangyangtuan.callback;

import java.util.ArrayList;

public abstract class ListSyncCallback {
    public abstract void onError(String error);
    public abstract void onSuccess(ArrayList syncedData, String message);
}
