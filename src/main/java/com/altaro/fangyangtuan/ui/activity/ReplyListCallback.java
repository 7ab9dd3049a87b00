/*
 * Applies a loaded page of replies to the reply screen. It shows the reply count and merges only
 * new items into the adapter, then decides whether pull-to-load-more stays on. An empty page after
 * page 1, or a page shorter than pageSize, sets loadingMore and disables pulling. A full page
 * advances page and keeps pulling enabled. Every success and error ends by hiding loading,
 * stopping the refresh animation and clearing requesting.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.IndexedListCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Reply list loading callback
 */
class ReplyListCallback extends IndexedListCallback {

    final NoShareActivity activity;
    /**
     * Expected number of items in a full page; it decides whether more pages can exist.
     */
    final int pageSize;

    ReplyListCallback(final NoShareActivity activity, final int pageSize) {
        this.activity = activity;
        this.pageSize = pageSize;
    }

    @Override
    public void onSuccess(ArrayList replyInfos, int replyCount, String message) {
        activity.replyCountLayout.setVisibility(View.VISIBLE);
        // The count replaces the % placeholder in the string resource.
        activity.replyCountText.setText(activity.getString(R.string.fangyangtuan_reply_count).replace("%", "" + replyCount));
        activity.adapter.addUniqueItems(replyInfos);
        activity.adapter.notifyDataSetChanged();
        if (replyInfos.size() == 0) {
            // An empty result with nothing already listed leaves nothing to load more of.
            if (activity.adapter.getCount() <= 0) {
                activity.refreshView.setEnablePullLoadMoreDataStatus(false);
            }
            if (activity.page != 1) {
                activity.loadingMore = true;
                activity.refreshView.setEnablePullLoadMoreDataStatus(false);
            }
        } else {
            if (activity.page != 1) { // only load more...
                // Only after page 1, the list is scrolled a little 1.3 s later, so rows appended
                // below come into view.
                activity.replyList.postDelayed(new ListScrollRunnable(this), 1300);
            }
            // With pageSize 10, 7 items end paging, while 10 items move to the next page.
            if (replyInfos.size() < pageSize) {
                activity.loadingMore = true;
                activity.refreshView.setEnablePullLoadMoreDataStatus(false);
            } else {
                activity.page++;
                activity.refreshView.setEnablePullLoadMoreDataStatus(true);
            }
        }
        activity.setLoadingVisible(false);
        activity.stopRefreshing();
        activity.requesting = false;
    }

    @Override
    public void onError(String message) {
        activity.setLoadingVisible(false);
        ToastUtils.showToast(message);
        activity.stopRefreshing();
        activity.requesting = false;
    }

}
