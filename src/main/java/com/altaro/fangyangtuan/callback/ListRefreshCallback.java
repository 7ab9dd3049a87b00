/*
 * Abstract callback whose success hook takes an untyped ArrayList named refreshData and a message,
 * beside onError.
 */
package com.altaro.fangyangtuan.callback;

import java.util.ArrayList;

public abstract class ListRefreshCallback {
    public abstract void onError(String error);
    public abstract void onSuccess(ArrayList refreshData, String message);
}
