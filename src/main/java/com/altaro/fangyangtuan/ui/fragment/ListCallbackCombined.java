/*
 * Applies a first-page list response to one of two lists, chosen by isRecommend: the search list,
 * which gets a new MainLabelAdapter, or the label list, whose existing adapter is refilled. On
 * success it sets that list's page counter to 1, then chooses between content and an empty layout
 * and sets the pull-to-load state. For the default label id with a full page of rows, it also
 * rewrites the local selection table. Success and error both end by hiding loading, finishing the
 * refresh and clearing requestInFlight.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.callback.ListCallback;
import com.altaro.fangyangtuan.database.config.ConfigDao;
import com.altaro.fangyangtuan.database.selection.SelectionDao;
import com.altaro.fangyangtuan.model.FavouriteItem;
import com.altaro.fangyangtuan.ui.adapter.MainLabelAdapter;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

import java.util.ArrayList;

class ListCallbackCombined extends ListCallback {

    final LabelFragment fragment;

    /**
     * True selects the search list with searchPage and searchNoMoreData; false selects the label
     * list with page and noMoreData.
     */
    final boolean isRecommend;

    ListCallbackCombined(LabelFragment fragment, boolean isRecommend) {
        this.fragment = fragment;
        this.isRecommend = isRecommend;
    }

    @Override
    public void onSuccess(ArrayList result, String notice) {
        // Pull-to-refresh is turned on first; the empty-list branches below may turn it off again.
        fragment.refreshView.setEnablePullTorefresh(true);

        if (isRecommend) {
            // A new adapter replaces any earlier search rows, so the search list starts over from
            // this response.
            fragment.searchPage = 1;
            fragment.searchAdapter = new MainLabelAdapter(fragment.getActivity());
            fragment.searchAdapter.setItems(result);
            fragment.listView.setAdapter(fragment.searchAdapter);
        } else {
            // Unlike the search branch, the existing label adapter is kept and only handed the new
            // rows.
            fragment.page = 1;
            fragment.labelAdapter.setItems(result);
            fragment.labelAdapter.notifyDataSetChanged();
        }

        if (result.size() == 0) { //无数据
            if (isRecommend) {
                // The count is read after the new items were set, so it reflects this response.
                if (fragment.searchAdapter.getCount() > 0) { //列表已有数据时不显示空页面
                    fragment.noItemLayout.setVisibility(View.GONE);
                    fragment.noInternetLayout.setVisibility(View.GONE);
                } else {
                    // Empty state: the empty picture and the no-item texts are shown, and both
                    // pull gestures are turned off.
                    fragment.noItemLayout.setVisibility(View.VISIBLE);
                    fragment.noItemIcon.setImageResource(R.drawable.fangyangtuan_pic_empty);
                    fragment.noItemTips.setText(R.string.fangyangtuan_no_item_tips);
                    fragment.noItemAdvice.setText(R.string.fangyangtuan_no_item_advice);
                    fragment.noContentLayout.setVisibility(View.VISIBLE);
                    fragment.noInternetLayout.setVisibility(View.GONE);
                    fragment.refreshView.setEnablePullTorefresh(false);
                    fragment.refreshView.setEnablePullLoadMoreDataStatus(false);
                }

                //控制请求页号
                if (fragment.searchPage != 1) {
                    fragment.searchNoMoreData = true;
                    fragment.refreshView.setEnablePullLoadMoreDataStatus(false);
                }
            } else {
                if (fragment.labelAdapter.getCount() > 0) { //列表已有数据时不显示空页面
                    fragment.noItemLayout.setVisibility(View.GONE);
                    fragment.noInternetLayout.setVisibility(View.GONE);
                } else {
                    fragment.noItemLayout.setVisibility(View.VISIBLE);
                    fragment.noItemIcon.setImageResource(R.drawable.fangyangtuan_pic_empty);
                    fragment.noItemTips.setText(R.string.fangyangtuan_no_item_tips);
                    fragment.noItemAdvice.setText(R.string.fangyangtuan_no_item_advice);
                    fragment.noContentLayout.setVisibility(View.VISIBLE);
                    fragment.noInternetLayout.setVisibility(View.GONE);
                    fragment.refreshView.setEnablePullTorefresh(false);
                    fragment.refreshView.setEnablePullLoadMoreDataStatus(false);
                }

                //控制请求页号
                if (fragment.page != 1) {
                    fragment.noMoreData = true;
                    fragment.refreshView.setEnablePullLoadMoreDataStatus(false);
                }
            }
        } else { //有数据
            fragment.noItemLayout.setVisibility(View.GONE);
            fragment.noInternetLayout.setVisibility(View.GONE);

            //控制请求页号和加载更多状态
            if (result.size() < 10) { //返回数据小于10时，判定没有更多数据
                if (isRecommend) {
                    fragment.searchNoMoreData = true;
                } else {
                    fragment.noMoreData = true;
                }
                fragment.refreshView.setEnablePullLoadMoreDataStatus(false);
            } else { //返回数据大于等于10时，判定还有更多数据
                if (isRecommend) {
                    fragment.searchPage++;
                } else {
                    fragment.page++;
                    //更新本地缓存
                    if (fragment.labelId.equals(AppConstants.DEFAULT_EMPTY)) {
                        SelectionDao.getInstance(fragment.getActivity()).clear(); //清空旧数据
                        for (int i = 0; i < result.size(); i++) {
                            FavouriteItem info = (FavouriteItem) result.get(i);
                            SelectionDao.getInstance(fragment.getActivity()).save(info);
                        }
                        ConfigDao.getInstance(fragment.getActivity()).saveConfig(5, "" + PublicFunction.getCurrentTimeMillis());
                    }
                }
                fragment.refreshView.setEnablePullLoadMoreDataStatus(true);
            }
        }

        fragment.hideLoadingDelayed();
        fragment.finishRefresh();

        fragment.requestInFlight = false;
    }

    @Override
    public void onError(String errMsg) {
        // Toasts the message. Only when the chosen list has no rows does it show the network-error
        // picture and texts with both pull gestures off; a list with rows keeps them and hides the
        // empty layout.
        ToastUtils.showToast(errMsg);

        if (isRecommend) {
            if (fragment.searchAdapter.getCount() == 0) {
                fragment.noItemLayout.setVisibility(View.VISIBLE);
                fragment.noItemIcon.setImageResource(R.drawable.fangyangtuan_pic_balloom);
                fragment.noItemTips.setText(R.string.fangyangtuan_no_item_tips_networkerror);
                fragment.noItemAdvice.setText(R.string.fangyangtuan_no_item_advice_networkerror);
                fragment.noContentLayout.setVisibility(View.VISIBLE);
                fragment.noInternetLayout.setVisibility(View.GONE);
                fragment.refreshView.setEnablePullTorefresh(false);
                fragment.refreshView.setEnablePullLoadMoreDataStatus(false);
            } else {
                fragment.noItemLayout.setVisibility(View.GONE);
            }
        } else {
            if (fragment.labelAdapter.getCount() == 0) {
                fragment.noItemLayout.setVisibility(View.VISIBLE);
                fragment.noItemIcon.setImageResource(R.drawable.fangyangtuan_pic_balloom);
                fragment.noItemTips.setText(R.string.fangyangtuan_no_item_tips_networkerror);
                fragment.noItemAdvice.setText(R.string.fangyangtuan_no_item_advice_networkerror);
                fragment.noContentLayout.setVisibility(View.VISIBLE);
                fragment.noInternetLayout.setVisibility(View.GONE);
                fragment.refreshView.setEnablePullTorefresh(false);
                fragment.refreshView.setEnablePullLoadMoreDataStatus(false);
            } else {
                fragment.noItemLayout.setVisibility(View.GONE);
            }
        }

        fragment.hideLoadingDelayed();
        fragment.finishRefresh();

        fragment.requestInFlight = false;
    }
}
