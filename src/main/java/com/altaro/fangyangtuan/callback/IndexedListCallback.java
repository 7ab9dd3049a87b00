/*
 * Abstract callback that reports an error string, or on success an untyped ArrayList with an int
 * index and a message.
 */
package com.altaro.fangyangtuan.callback;

import java.util.ArrayList;

public abstract class IndexedListCallback {
    public abstract void onError(String error);
    public abstract void onSuccess(ArrayList list, int index, String message);
}
