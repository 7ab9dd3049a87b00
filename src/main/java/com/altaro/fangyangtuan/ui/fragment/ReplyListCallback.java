/*
 * Merges a fetched page into the reply list, advances paging and stops the footer refresh after
 * one second; on error it shows the message and stops the refresh.
 */
package com.altaro.fangyangtuan.ui.fragment;

import java.util.ArrayList;

import com.altaro.fangyangtuan.callback.ListSyncCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

class ReplyListCallback extends ListSyncCallback {
    final ReplyListFragment owner;

    ReplyListCallback(ReplyListFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void onSuccess(ArrayList list, String message) {
        this.owner.adapter.addUniqueItems(list);
        this.owner.adapter.notifyDataSetChanged();
        // After any page but the first, scrolls 150 pixels after 1.3 seconds through
        // ReplyListScrollRunnable.
        if (this.owner.page != 1) {
            this.owner.listView.postDelayed(new ReplyListScrollRunnable(this), 1300L);
        }

        // Fewer than 10 results turn load-more off and leave page unchanged. With 10 or more, page
        // advances so the next footer pull asks for the following page.
        if (list.size() < 10) {
            this.owner.refreshView.setEnablePullLoadMoreDataStatus(false);
        } else {
            this.owner.page += 1;
            this.owner.refreshView.setEnablePullLoadMoreDataStatus(true);
        }

        if (this.owner.refreshView != null) {
            this.owner.refreshView.stopRefresh(1000);
        }

    }

    @Override
    public void onError(String message) {
        ToastUtils.showToast(message);
        if (this.owner.refreshView != null) {
            this.owner.refreshView.stopRefresh(1000);
        }

    }
}
