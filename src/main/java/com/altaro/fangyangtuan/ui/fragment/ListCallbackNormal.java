/*
 * Applies a label-list response to the fragment's existing label adapter, then updates the empty
 * layout, the page counter and pull-to-load. For the default label it caches at most the first 10
 * rows, and it finally releases loading, refresh and requestInFlight. Errors show a toast and,
 * only for an empty list, the network-error layout.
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

class ListCallbackNormal extends ListCallback {

    final LabelFragment fragment;

    ListCallbackNormal(LabelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ArrayList result, String notice) {
        // Row count before the new items are set; the size of the response is judged against it
        // below.
        int previousCount = fragment.labelAdapter.getCount();
        fragment.labelAdapter.setItems(result);
        fragment.labelAdapter.notifyDataSetChanged();

        // Pull-to-refresh is turned on first; the empty branch below may turn it off.
        fragment.refreshView.setEnablePullTorefresh(true);

        if (result.size() == 0) { //无数据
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
        } else { //有数据
            fragment.noItemLayout.setVisibility(View.GONE);
            fragment.noInternetLayout.setVisibility(View.GONE);

            //控制请求页号和加载更多状态
            if (result.size() < previousCount) { //返回数据比原来数据少时，判定没有更多数据
                fragment.noMoreData = true;
                fragment.refreshView.setEnablePullLoadMoreDataStatus(false);
            } else { //返回数据与原数据一致或多时，判定还有更多数据
                fragment.page++;
                fragment.refreshView.setEnablePullLoadMoreDataStatus(true);
            }
        }

        //更新本地缓存
        if (fragment.labelId.equals(AppConstants.DEFAULT_EMPTY)) {
            SelectionDao.getInstance(fragment.getActivity()).clear(); //清空旧数据
            for (int i = 0; i < (result.size() >= 10 ? 10 : result.size()); i++) { //取前10个数据缓存
                FavouriteItem info = (FavouriteItem) result.get(i);
                SelectionDao.getInstance(fragment.getActivity()).save(info);
            }
            ConfigDao.getInstance(fragment.getActivity()).saveConfig(5, "" + PublicFunction.getCurrentTimeMillis());
        }

        fragment.hideLoadingDelayed();
        fragment.finishRefresh();

        fragment.requestInFlight = false;
    }

    @Override
    public void onError(String errMsg) {
        ToastUtils.showToast(errMsg);

        // Only an empty list gets the network-error layout with both pull gestures off; rows
        // already shown stay visible.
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

        fragment.hideLoadingDelayed();
        fragment.finishRefresh();

        fragment.requestInFlight = false;
    }
}
