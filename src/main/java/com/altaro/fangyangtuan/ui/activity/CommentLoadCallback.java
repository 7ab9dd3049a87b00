package com.altaro.fangyangtuan.ui.activity;

import android.view.View;

import com.altaro.fangyangtuan.callback.ListSaveCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Appends a page of comments. A page shorter than pageSize is the last one: refreshing is then set,
 * so footer pulls are ignored; a full page moves pageNumber on.
 */
class CommentLoadCallback extends ListSaveCallback {
    final AllCommentActivity activity;
    final int pageSize;

    CommentLoadCallback(AllCommentActivity activity, int pageSize) {
        this.activity = activity;
        this.pageSize = pageSize;
    }

    @Override
    public void onSuccess(ArrayList comments, String message) {
        activity.commentAdapter.addComments(comments);
        activity.commentAdapter.notifyDataSetChanged();
        activity.noItemLayout.setVisibility(View.GONE);
        if (comments.size() < pageSize) {
            activity.refreshing = true;
            activity.refreshView.setEnablePullLoadMoreDataStatus(false);
        } else {
            activity.pageNumber++;
            activity.refreshView.setEnablePullLoadMoreDataStatus(true);
        }
        activity.requesting = false;
        activity.delayLoadMore();
        activity.stopRefresh();
    }

    @Override
    public void onError(String error) {
        ToastUtils.showToast(error);
        activity.requesting = false;
        // The retry panel only replaces an empty list; rows already shown stay.
        if (activity.commentAdapter.getItemCount() == 0) {
            activity.noItemLayout.setVisibility(View.VISIBLE);
        }
        activity.delayLoadMore();
        activity.stopRefresh();
    }
}
