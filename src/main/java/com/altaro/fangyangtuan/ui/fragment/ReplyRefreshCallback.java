/*
 * Replaces the reply list with a freshly fetched first page and sets page to 1; on error it only
 * shows the message.
 */
package com.altaro.fangyangtuan.ui.fragment;

import java.util.ArrayList;

import com.altaro.fangyangtuan.callback.ListSyncCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

class ReplyRefreshCallback extends ListSyncCallback {
    final ReplyListFragment owner;

    ReplyRefreshCallback(ReplyListFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void onSuccess(ArrayList list, String message) {
        this.owner.adapter.setItems(list);
        this.owner.adapter.notifyDataSetChanged();
        // Unlike ReplyListCallback, leaves the load-more state and the refresh indicator
        // unchanged.
        this.owner.page = 1;
    }

    @Override
    public void onError(String message) {
        ToastUtils.showToast(message);
    }
}
