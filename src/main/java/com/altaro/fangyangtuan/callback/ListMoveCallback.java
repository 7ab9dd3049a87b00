/*
 * Abstract callback whose success hook takes an untyped ArrayList named movedList and a message,
 * beside an error hook.
 */
package com.altaro.fangyangtuan.callback;

import java.util.ArrayList;

public abstract class ListMoveCallback {
    public abstract void onError(String error);
    public abstract void onSuccess(ArrayList movedList, String message);
}
