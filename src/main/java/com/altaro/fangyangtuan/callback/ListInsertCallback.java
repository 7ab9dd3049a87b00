/*
 * Abstract callback whose success hook takes an untyped ArrayList named insertedList plus a
 * message, beside onError.
 */
package com.altaro.fangyangtuan.callback;

import java.util.ArrayList;

public abstract class ListInsertCallback {
    public abstract void onError(String error);
    public abstract void onSuccess(ArrayList insertedList, String message);
}
