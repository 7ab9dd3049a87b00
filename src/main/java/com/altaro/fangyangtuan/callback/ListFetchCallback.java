/*
 * Abstract callback that takes an error string, or on success an untyped ArrayList named
 * fetchedList and a message.
 */
package com.altaro.fangyangtuan.callback;

import java.util.ArrayList;

public abstract class ListFetchCallback {
    public abstract void onError(String error);
    public abstract void onSuccess(ArrayList fetchedList, String message);
}
