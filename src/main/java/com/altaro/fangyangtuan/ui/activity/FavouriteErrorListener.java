/*
 * On a failed favourites list request, this hides the loading indicator, shows the error text and
 * leaves the screen through handleBack.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.altaro.fangyangtuan.utils.ToastUtils;

/**
 * 请求列表数据，错误处理监听器
 */
class FavouriteErrorListener implements ErrorListener {
    final FavouriteActivity activity;

    FavouriteErrorListener(FavouriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.setLoadingVisible(false);
        // Only the text after the first colon is kept, so "Error: timeout" shows " timeout". With
        // no colon, indexOf gives -1, the substring starts at 0 and the whole message shows.
        ToastUtils.showToast(error.getMessage().substring(error.getMessage().indexOf(":") + 1));
        activity.handleBack();
    }
}
