/*
 * Abstract callback that takes an error string, or on success an untyped ArrayList named itemList
 * with a message.
 */
package com.altaro.fangyangtuan.callback;

import java.util.ArrayList;

public abstract class ListItemCallback {
    public abstract void onError(String error);
    public abstract void onSuccess(ArrayList itemList, String message);
}
