/*
 * Appends a fetched page of another account's replies to the adapter, shows the empty view when
 * the adapter holds nothing, and advances paging.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;

import java.util.ArrayList;

import com.altaro.fangyangtuan.callback.ListSyncCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

class OtherReplyListCallback extends ListSyncCallback {
    final ReplyOfOtherAccountFragment owner;

    OtherReplyListCallback(ReplyOfOtherAccountFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void onSuccess(ArrayList list, String message) {
        this.owner.adapter.addItems(list);
        this.owner.adapter.notifyDataSetChanged();
        if (this.owner.adapter.getItemCount() <= 0) {
            this.owner.emptyView.setVisibility(View.VISIBLE);
        }

        // After any page but the first, scrolls the list 200 pixels after 1.3 seconds to reveal
        // the appended rows.
        if (this.owner.page != 1) {
            this.owner.recyclerView.postDelayed(new OtherReplyScrollRunnable(this), 1300L);
        }

        // A full page of 10 or more advances page and enables load-more. A short page, such as 7
        // items, disables load-more and leaves page unchanged.
        if (list.size() >= 10) {
            this.owner.page += 1;
            this.owner.refreshView.setEnablePullLoadMoreDataStatus(true);
        } else {
            this.owner.refreshView.setEnablePullLoadMoreDataStatus(false);
        }

        this.owner.hideLoadingDelayed();
        this.owner.stopRefreshing();
    }

    @Override
    public void onError(String message) {
        ToastUtils.showToast(message);
        this.owner.hideLoadingDelayed();
        this.owner.stopRefreshing();
    }
}
