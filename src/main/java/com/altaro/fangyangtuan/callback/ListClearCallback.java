/*
 * Abstract callback whose success hook takes an untyped ArrayList named clearedList and a message,
 * beside onError.
 */
package com.altaro.fangyangtuan.callback;

import java.util.ArrayList;

public abstract class ListClearCallback {
    public abstract void onError(String error);
    public abstract void onSuccess(ArrayList clearedList, String message);
}
