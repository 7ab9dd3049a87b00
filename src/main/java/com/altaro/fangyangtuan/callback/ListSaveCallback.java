/*
 * Abstract callback that takes an error string, or on success an untyped ArrayList named savedList
 * plus a message.
 */
package com.altaro.fangyangtuan.callback;

import java.util.ArrayList;

public abstract class ListSaveCallback {
    public abstract void onError(String error);
    public abstract void onSuccess(ArrayList savedList, String message);
}
