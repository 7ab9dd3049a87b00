/*
 * Fills the favourites adapter when the list request succeeds. When it fails, it hides the loading
 * indicator, shows a toast and leaves the screen.
 */
package com.altaro.fangyangtuan.ui.activity;

import java.util.ArrayList;

import com.altaro.fangyangtuan.callback.ListFetchCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

/**
 * 列表加载请求回调
 */
class FavouriteListCallback extends ListFetchCallback {
    final FavouriteActivity activity;

    FavouriteListCallback(FavouriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArrayList items, String message) {
        // The top-right button is shown only after data has arrived.
        activity.setTopRightTextVisible(true);
        // The returned list replaces the adapter's items instead of being appended to them.
        activity.favouriteAdapter.setItems(items);
        activity.favouriteAdapter.notifyDataSetChanged();
        activity.setLoadingVisible(false);
    }

    @Override
    public void onError(String message) {
        activity.setLoadingVisible(false);
        ToastUtils.showToast(message);
        activity.handleBack();
    }
}
