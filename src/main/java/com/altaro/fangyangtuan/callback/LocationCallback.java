/*
 * Abstract callback that takes an error string, or on success an Article model paired with an
 * address string.
 */
package com.altaro.fangyangtuan.callback;

import com.altaro.fangyangtuan.model.Article;

public abstract class LocationCallback {
    public abstract void onError(String error);
    public abstract void onSuccess(Article article, String address);
}
