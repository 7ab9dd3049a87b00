/*
 * Applies one response of paged results to the fragment by appending it to the adapter, then
 * chooses between an empty-state panel, turning off pull-to-load, or advancing the page counter.
 * It reads and writes the fragment's page, loading and requesting fields, which the other
 * listeners here also use. Both outcomes clear requesting and end the loading and refresh
 * indicators. An error shows a network-error panel tagged 1, so its button makes
 * EmptyStateClickListener reload the current page.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.ListUpdateCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

import java.util.ArrayList;

class AppendListCallback extends ListUpdateCallback {

    final EvaluationLabelFragment fragment;
    final int pageSize;

    AppendListCallback(EvaluationLabelFragment fragment, int pageSize){
        this.fragment = fragment;
        this.pageSize = pageSize;
    }

    @Override
    public void onSuccess(ArrayList list, String otherwise) {
        fragment.adapter.addItems(list);
        fragment.adapter.notifyDataSetChanged();

        // An empty result on page 1 means there is nothing at all, so the panel offers going home
        // (tag 2); on a later page it only means the list is exhausted.
        if (list.size() == 0) {
            if (fragment.page == 1) {
                fragment.noItemLayout.setVisibility(View.VISIBLE);
                fragment.noItemImage.setImageResource(R.drawable.fangyangtuan_pic_note_empty);
                fragment.noItemTips.setText(R.string.fangyangtuan_no_item_tips_my_sheep_none);
                fragment.noItemAdvice.setText(R.string.fangyangtuan_no_item_advice_my_sheep_none);
                fragment.noItemAction.setImageResource(R.drawable.fangyangtuan_empty_btn_home);
                fragment.noItemAction.setTag(2);
            } else {
                fragment.loading = true;
                fragment.noItemLayout.setVisibility(View.GONE);
                fragment.refreshView.setEnablePullLoadMoreDataStatus(false);
            }
        } else {
            fragment.noItemLayout.setVisibility(View.GONE);
            // With pageSize 20, a response of 7 items is the last page, so loading becomes true
            // and pull-to-load is switched off; a full 20 sets loading false, switches it back on
            // and moves page from 1 to 2 for the next request.
            if (list.size() < pageSize) {
                fragment.loading = true;
                fragment.refreshView.setEnablePullLoadMoreDataStatus(false);
            } else {
                fragment.loading = false;
                fragment.refreshView.setEnablePullLoadMoreDataStatus(true);
                fragment.page = fragment.page + 1;
            }
        }

        // Cleared on success and on error alike, so a later request is not blocked.
        fragment.requesting = false;
        fragment.hideLoadingDelayed();
        fragment.refreshComplete();
    }

    @Override
    public void onError(String error) {
        ToastUtils.showToast(error);
        fragment.requesting = false;
        fragment.noItemLayout.setVisibility(View.VISIBLE);
        fragment.noItemImage.setImageResource(R.drawable.fangyangtuan_pic_balloom);
        fragment.noItemTips.setText(R.string.fangyangtuan_no_item_tips_networkerror);
        fragment.noItemAdvice.setText(R.string.fangyangtuan_no_item_advice_networkerror);
        fragment.noItemAction.setImageResource(R.drawable.fangyangtuan_empty_btn_reload);
        fragment.noItemAction.setTag(1);
        fragment.hideLoadingDelayed();
        fragment.refreshComplete();
    }
}
