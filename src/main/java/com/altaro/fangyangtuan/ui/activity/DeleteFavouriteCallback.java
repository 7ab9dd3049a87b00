/*
 * Handles the delete-favourites request. Its onError path splits favouriteIds into list positions
 * and blocks touches on the list for 500 ms. It then collapses the rows that are on screen and
 * removes the off-screen ones after 350 ms, and finally leaves batch mode. The other three
 * callbacks hide the loading indicator.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.FlagCallback;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

/**
 * 删除收藏项列表请求回调
 */
class DeleteFavouriteCallback extends FlagCallback {
    final FavouriteActivity activity;
    final String favouriteIds;

    DeleteFavouriteCallback(FavouriteActivity activity, String favouriteIds) {
        this.activity = activity;
        this.favouriteIds = favouriteIds;
    }

    @Override
    public void onError(String message) {
        activity.setLoadingVisible(true);
        // favouriteIds is a comma-separated list of positions; for example, "2,5" gives two
        // entries.
        String[] split = favouriteIds.split(",");
        if (split.length > 0) {
            ToastUtils.showToast(R.string.fangyangtuan_remove_favourite_success);
            activity.favouriteList.setOnTouchListener(new NoTouchInterceptListener(this));
            activity.favouriteList.postDelayed(new ReenableTouchRunnable(this), 500);

            // Entries are walked from the last to the first, so the later positions are handled
            // before the earlier ones.
            for (int i = split.length - 1; i >= 0; --i) {
                int position = PublicFunction.stringToInt(split[i]);
                // A row outside the visible range has no child view, so it is removed from the
                // adapter after a delay instead of being animated.
                if (position > activity.favouriteList.getLastVisiblePosition()) {
                    activity.favouriteList.postDelayed(new ScrollDownToItemRunnable(this, position), 350);
                }
                else if (position < activity.favouriteList.getFirstVisiblePosition()) {
                    activity.favouriteList.postDelayed(new ScrollUpToItemRunnable(this, position), 350);
                }
                else {
                    // The child index is relative to the first visible row: with row 3 first
                    // visible, position 5 maps to child 2.
                    View view = activity.favouriteList.getChildAt(position - activity.favouriteList.getFirstVisiblePosition());
                    activity.collapseItem(view, position);
                }
            }
        }
        // This runs whether or not any position was handled.
        activity.exitBatchMode();
    }

    @Override
    public void onSuccess(String flag, String id) {
        activity.setLoadingVisible(false);
    }

    @Override
    public void onStateChanged(String field, boolean fromUser, boolean checked) {
        activity.setLoadingVisible(false);
    }

    @Override
    public void onComplete(String message) {
        activity.setLoadingVisible(false);
        ToastUtils.showToast(message);
    }
}
