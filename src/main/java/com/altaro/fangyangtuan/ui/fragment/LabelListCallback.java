/*
 * Handles the reply for one label-list page requested by LabelFragment.loadLabelPage. onSuccess
 * appends the items and shows an empty state if the list is still empty. It then advances page or
 * marks the list exhausted by comparing the reply with the requested size. For the default label's
 * first page it also replaces the SelectionDao cache and stamps config entry 5 with the current
 * time. Both onSuccess and onError finish by hiding the loading view, stopping the refresh
 * animation and clearing requestInFlight.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.callback.ListCallback;
import com.altaro.fangyangtuan.database.config.ConfigDao;
import com.altaro.fangyangtuan.database.selection.SelectionDao;
import com.altaro.fangyangtuan.model.FavouriteItem;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

import java.util.ArrayList;

class LabelListCallback extends ListCallback {
	
	final LabelFragment owner; //操作外部类属性及方法
	/**
	 * A reply shorter than this size means there are no further pages.
	 */
	final int pageSize;
	
	// 保存请求的分页大小
	LabelListCallback(LabelFragment activity, int iPageSize) {
		owner = activity;
		pageSize = iPageSize;
	}
	
    @Override
    public void onSuccess(ArrayList respInfos, String rawResult) {
            owner.labelAdapter.addItems(respInfos);
            owner.labelAdapter.notifyDataSetChanged();
            owner.refreshView.setEnablePullTorefresh(true);

            if(respInfos.size() == 0) {
                // 没有获得列表信息，且列表也为空时显示空状态
                if(owner.labelAdapter.getCount() <= 0) {
                    owner.noItemLayout.setVisibility(View.VISIBLE);
                    owner.noItemIcon.setImageResource(R.drawable.fangyangtuan_pic_empty);
                    owner.noItemTips.setText(R.string.fangyangtuan_no_item_tips);
                    owner.noItemAdvice.setText(R.string.fangyangtuan_no_item_advice);
                    owner.noContentLayout.setVisibility(View.VISIBLE);
                    owner.noInternetLayout.setVisibility(View.GONE);
                    owner.refreshView.setEnablePullTorefresh(false);
                    owner.refreshView.setEnablePullLoadMoreDataStatus(false);
                } else {
                    owner.noItemLayout.setVisibility(View.GONE);
                    owner.noInternetLayout.setVisibility(View.GONE);
                }
											
                // An empty reply on a later page means the previous page was the last, so footer
                // loading is turned off; an empty first page leaves noMoreData unchanged.
                if (owner.page != 1) {
                    owner.noMoreData = true;
                    owner.refreshView.setEnablePullLoadMoreDataStatus(false);
                }
            } else {
                if(owner.page != 1) {
                    // Only pages after the first post DelayedScrollTask, which moves the list down
                    // 1.3 s later so part of the new rows scrolls into view.
                    owner.listView.postDelayed(new DelayedScrollTask(LabelListCallback.this), 1300L);
                }

                // 默认标签的第一页保存到本地，并记录保存时间
                if (owner.page == 1 && owner.labelId.equals(AppConstants.DEFAULT_EMPTY)) {
                    // The cache is cleared first so it holds exactly this page; refreshOnVisible
                    // reads it back while the config 5 timestamp is from the same day.
                    SelectionDao.getInstance(owner.getActivity()).clear();

                    for (int i = 0; i < respInfos.size(); i++) {
                        SelectionDao.getInstance(owner.getActivity()).save((FavouriteItem)respInfos.get(i));
                    }

                    ConfigDao.getInstance(owner.getActivity()).saveConfig(5, PublicFunction.getCurrentTimeMillis() + "");
                }

				owner.noItemLayout.setVisibility(View.GONE);
				owner.noInternetLayout.setVisibility(View.GONE);

				// Example with pageSize 10: a reply of 7 items marks the list exhausted and page
				// stays put, while a reply of 10 items moves page from 1 to 2 and keeps footer
				// loading on.
				if (respInfos.size() < pageSize) {
					owner.noMoreData = true;
					owner.refreshView.setEnablePullLoadMoreDataStatus(false);
				} else {
					owner.page++;
					owner.refreshView.setEnablePullLoadMoreDataStatus(true);
				}
   			}
			
		owner.hideLoadingDelayed(); // 统一放这
		owner.finishRefresh();
		// Cleared last, so a new load is accepted only after this reply is fully handled.
		owner.requestInFlight = false;
    }
	
	/**
	 * @param errorMsg
	 */
	@Override
	public void onError(String errorMsg) {
		ToastUtils.showToast(errorMsg);
		// A failure with no rows on screen shows the network-error empty state and disables both
		// pulls; otherwise the existing rows stay and only the empty-state layout is hidden.
		if(owner.labelAdapter.getCount() == 0) {
			owner.noItemLayout.setVisibility(View.VISIBLE);
			owner.noItemIcon.setImageResource(R.drawable.fangyangtuan_pic_balloom);
			owner.noItemTips.setText(R.string.fangyangtuan_no_item_tips_networkerror);
			owner.noItemAdvice.setText(R.string.fangyangtuan_no_item_advice_networkerror);
			owner.noContentLayout.setVisibility(View.VISIBLE);
			owner.noInternetLayout.setVisibility(View.GONE);
			owner.refreshView.setEnablePullTorefresh(false);
			owner.refreshView.setEnablePullLoadMoreDataStatus(false);
		} else {
			owner.noItemLayout.setVisibility(View.GONE);
		}

		owner.hideLoadingDelayed();
		owner.finishRefresh();
		owner.requestInFlight = false;
	}
	
}
