/*
 * Abstract callback that takes an error string, or an untyped ArrayList and message.
 */
package com.altaro.fangyangtuan.callback;

import java.util.ArrayList;

public abstract class ListCallback {
    public abstract void onError(String error);
    public abstract void onSuccess(ArrayList list, String message);
}
