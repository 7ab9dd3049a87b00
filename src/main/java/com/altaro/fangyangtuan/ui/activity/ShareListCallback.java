/*
 * Handles a page of replies added during load-more on the share detail screen. It shows the reply
 * count, reloads the share detail and adds the page through addUniqueItems. It then decides
 * whether more pages exist and toggles the empty-state bottom view. Finally it stops the refresh
 * and clears loadingReplies so another request can run.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.IndexedListCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 评论列表请求的回调
 */
class ShareListCallback extends IndexedListCallback {

	ShareListCallback(ShareActivity activity, int pageSize) {
		this.activity = activity;
		this.pageSize = pageSize;
	}

	@Override
	public void onSuccess(ArrayList incomingList, int replyCount, String message) {
		activity.rlReplyCount.setVisibility(View.VISIBLE);
		// Every % in the string is replaced by the count; for example, "% replies" with 12 gives
		// "12 replies".
		activity.tvReplyCount.setText(activity.getString(R.string.fangyangtuan_reply_count).replace("%", "" + replyCount));
		activity.reloadShareDetail();
		// 赋值给适配器，进行刷新
		activity.replyAdapter.addUniqueItems(incomingList);
		activity.replyAdapter.notifyDataSetChanged();
		// 判断数据是否加载完毕
		if (incomingList.size() == 0) {
			if (activity.replyAdapter.getCount() <= 0) {
				activity.refreshView.setEnablePullLoadMoreDataStatus(false);
			}
			// An empty page after the first also turns load-more off; on page 1, only an empty
			// adapter does.
			if (activity.pageIndex != 1) {
				activity.loadingMore = true;
				activity.refreshView.setEnablePullLoadMoreDataStatus(false);
			}
		} else {
			// A short page is the last one. With pageSize 10, 7 items turn load-more off and set
			// loadingMore, while 10 items advance pageIndex and keep load-more on.
			if (incomingList.size() < pageSize) {
				activity.loadingMore = true;
				activity.refreshView.setEnablePullLoadMoreDataStatus(false);
			} else {
				activity.pageIndex++;
				activity.refreshView.setEnablePullLoadMoreDataStatus(true);
			}
		}
		// 无评论时显示底部视图
		if (activity.replyAdapter.getCount() <= 0) {
			// The bottom view appears only when the adapter holds no replies at all.
			activity.vBottom.setVisibility(View.VISIBLE);
		} else {
			activity.vBottom.setVisibility(View.GONE);
		}
		// 刷新完毕
		activity.stopRefreshing();
		activity.loadingReplies = false;
	}

	@Override
	public void onError(String errorMessage) {
		ToastUtils.showToast(errorMessage);
		activity.stopRefreshing();
		activity.loadingReplies = false;
	}

	private final ShareActivity activity;
	private final int pageSize;

}
