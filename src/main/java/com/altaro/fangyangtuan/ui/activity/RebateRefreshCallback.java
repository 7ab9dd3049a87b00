/*
 * Replaces the rebate list with freshly loaded data and updates paging state on the rebate
 * activity. A full page leaves load-more on and advances pageIndex; a short or empty page turns it
 * off. When nothing comes back and pageIndex is 1, the empty-state layout is shown.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.ListRefreshCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

import java.util.ArrayList;

class RebateRefreshCallback extends ListRefreshCallback {

    final RebateActivity activity;
    final int pageSize;

    RebateRefreshCallback(RebateActivity activity, int pageSize) {
        this.activity = activity;
        this.pageSize = pageSize;
    }

    @Override
    public void onSuccess(ArrayList data, String tips) {
        // setItems replaces the whole list, unlike the append used when loading later pages.
        activity.rebateAdapter.setItems(data);
        activity.rebateAdapter.notifyDataSetChanged();

        if (data.size() == 0) {
            // The empty-state branch relies on pageIndex being 1 when the refresh completes; this
            // callback does not reset it.
            if (activity.pageIndex == 1) {
                activity.noItemLayout.setVisibility(View.VISIBLE);
                activity.noItemIcon.setImageResource(R.drawable.fangyangtuan_pic_note_empty);
                activity.noItemTips.setText(R.string.fangyangtuan_no_item_tips_my_sheep_none);
                activity.noItemAdvice.setText(R.string.fangyangtuan_no_item_advice_my_sheep_none);
                activity.noItemAction.setImageResource(R.drawable.fangyangtuan_empty_btn_home);
                activity.noItemAction.setTag(2);
            } else {
                activity.refreshing = true;
                activity.noItemLayout.setVisibility(View.GONE);
                activity.refreshView.setEnablePullLoadMoreDataStatus(false);
            }
        } else {
            activity.noItemLayout.setVisibility(View.GONE);
            // With pageSize 10, 10 items keep load-more enabled and bump pageIndex; 4 items mark
            // the end and disable it.
            if (data.size() < pageSize) {
                activity.refreshing = true;
                activity.refreshView.setEnablePullLoadMoreDataStatus(false);
            } else {
                activity.refreshing = false;
                activity.refreshView.setEnablePullLoadMoreDataStatus(true);
                activity.pageIndex++;
            }
        }
        // The loading flag is cleared on every success path, before the loading view is hidden and
        // the refresh ended.
        activity.loading = false;
        activity.setLoadingVisible(false);
        activity.finishRefresh();
    }

    @Override
    public void onError(String tips) {
        // The error path mirrors the list error handling: reload image with tag 1 and
        // network-error texts.
        ToastUtils.showToast(tips);
        activity.loading = false;
        activity.noItemLayout.setVisibility(View.VISIBLE);
        activity.noItemIcon.setImageResource(R.drawable.fangyangtuan_pic_balloom);
        activity.noItemTips.setText(R.string.fangyangtuan_no_item_tips_networkerror);
        activity.noItemAdvice.setText(R.string.fangyangtuan_no_item_advice_networkerror);
        activity.noItemAction.setImageResource(R.drawable.fangyangtuan_empty_btn_reload);
        activity.noItemAction.setTag(1);
        activity.setLoadingVisible(false);
        activity.finishRefresh();
    }
}
