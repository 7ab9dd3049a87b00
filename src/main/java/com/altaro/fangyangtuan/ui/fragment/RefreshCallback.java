/*
 * Handles the result of MySheepLabelFragment.refreshList: returned rows are appended to the
 * adapter, the result size decides whether further pages remain and whether the page counter
 * advances, and the empty panel shows either the no-items look or the reload prompt. Both outcomes
 * clear the loading flag and schedule the loading overlay and refresh footer to close.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.ListClearCallback;

import java.util.ArrayList;

class RefreshCallback extends ListClearCallback {
    final MySheepLabelFragment fragment;
    /**
     * Rows asked for per page; a result this long counts as a full page.
     */
    final int pageSize;

    RefreshCallback(MySheepLabelFragment fragment, int pageSize) {
        super();
        this.fragment = fragment;
        this.pageSize = pageSize;
    }

    @Override
    public void onSuccess(ArrayList items, String desc) {
        fragment.adapter.addItems(items);
        fragment.adapter.notifyDataSetChanged();

        if (items.size() == 0){
            // Nothing on page 1 means the user has no items, so the panel offers a way home;
            // nothing on a later page just marks the end.
            if(fragment.page == 1) {
                fragment.emptyLayout.setVisibility(View.VISIBLE);
                fragment.emptyIcon.setImageResource(R.drawable.fangyangtuan_pic_note_empty);
                fragment.emptyTitle.setText(R.string.fangyangtuan_no_item_tips_my_sheep_none);
                fragment.emptyAdvice.setText(R.string.fangyangtuan_no_item_advice_my_sheep_none);
                fragment.emptyButton.setImageResource(R.drawable.fangyangtuan_empty_btn_home);
                fragment.emptyButton.setTag(fragment.TAG_HOME);
            }else {
                fragment.noMoreData = true;
                fragment.emptyLayout.setVisibility(View.GONE);
                fragment.refreshView.setEnablePullLoadMoreDataStatus(false);
            }
        }
        else {
            fragment.emptyLayout.setVisibility(View.GONE);
            // Example: asking for 20 rows and getting 7 ends paging; getting 20 moves page from 1
            // to 2 for the next footer pull.
            if (items.size() < pageSize) {
                fragment.noMoreData = true;
                fragment.refreshView.setEnablePullLoadMoreDataStatus(false);
            } else {
                fragment.noMoreData = false;
                fragment.refreshView.setEnablePullLoadMoreDataStatus(true);
                fragment.page++;
            }
        }

        fragment.loading = false;
        fragment.hideLoadingDelayed();
        fragment.finishRefresh();
    }

    @Override
    public void onError(String err) {
        com.altaro.fangyangtuan.utils.ToastUtils.showToast(err);

        fragment.loading = false;
        fragment.emptyLayout.setVisibility(View.VISIBLE);
        fragment.emptyIcon.setImageResource(R.drawable.fangyangtuan_pic_balloom);
        fragment.emptyTitle.setText(R.string.fangyangtuan_no_item_tips_networkerror);
        fragment.emptyAdvice.setText(R.string.fangyangtuan_no_item_advice_networkerror);
        fragment.emptyButton.setImageResource(R.drawable.fangyangtuan_empty_btn_reload);
        fragment.emptyButton.setTag(fragment.TAG_RELOAD);
        fragment.hideLoadingDelayed();
        fragment.finishRefresh();
    }
}
