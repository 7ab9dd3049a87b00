/*
 * Applies a refreshed page of replies to the reply screen, replacing the adapter contents instead
 * of merging. The rest matches ReplyListCallback without the scroll: an empty page after page 1 or
 * a short page ends paging, and a full page advances page. Errors restore pull-to-load-more to
 * loadMoreEnabled. Both outcomes stop refreshing and clear requesting.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.IndexedListCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Reply list refreshing callback
 */
class ReplyRefreshCallback extends IndexedListCallback {

    final NoShareActivity activity;
    /**
     * Size of a full page, compared with the result size to decide whether paging continues.
     */
    final int pageSize;

    ReplyRefreshCallback(final NoShareActivity activity, final int pageSize) {
        this.activity = activity;
        this.pageSize = pageSize;
    }

    @Override
    public void onSuccess(ArrayList replyInfos, int replyCount, String message) {
        activity.setLoadingVisible(false);
        // The count replaces the % placeholder in the string resource.
        activity.replyCountText.setText(activity.getString(R.string.fangyangtuan_reply_count).replace("%", "" + replyCount));
        // setItems replaces the contents, unlike the merge used for load-more, so rows the server
        // no longer returns are dropped.
        activity.adapter.setItems(replyInfos);
        activity.adapter.notifyDataSetChanged();
        if (replyInfos.size() == 0) {
            if (activity.adapter.getCount() <= 0) {
                activity.refreshView.setEnablePullLoadMoreDataStatus(false);
            }
            if (activity.page != 1) {
                activity.loadingMore = true;
                activity.refreshView.setEnablePullLoadMoreDataStatus(false);
            }
        } else if (replyInfos.size() < pageSize) {
            activity.loadingMore = true;
            activity.refreshView.setEnablePullLoadMoreDataStatus(false);
        } else {
            // A full page means more may follow; page is advanced for the next load.
            activity.page++;
            activity.refreshView.setEnablePullLoadMoreDataStatus(true);
        }
        activity.stopRefreshing();
        activity.requesting = false;
    }

    @Override
    public void onError(String message) {
        ToastUtils.showToast(message);
        activity.setLoadingVisible(false);
        activity.refreshView.setEnablePullLoadMoreDataStatus(activity.loadMoreEnabled);
        activity.stopRefreshing();
        activity.requesting = false;
    }

}
