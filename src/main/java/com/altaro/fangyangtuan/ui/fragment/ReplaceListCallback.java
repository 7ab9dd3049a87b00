/*
 * Applies one response of paged results by replacing the adapter's whole list instead of appending
 * to it. It then uses the same rules as the appending callback to show an empty-state panel, turn
 * off pull-to-load, or advance the page counter. It shares the fragment's page, loading and
 * requesting fields with the other listeners. On an error it shows a network-error panel whose
 * button, tagged 1, reloads through EmptyStateClickListener.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.ListUpdateCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

import java.util.ArrayList;

class ReplaceListCallback extends ListUpdateCallback {
    final EvaluationLabelFragment fragment;
    final int pageSize;

    ReplaceListCallback(EvaluationLabelFragment fragment, int pageSize) {
        this.fragment = fragment;
        this.pageSize = pageSize;
    }

    @Override
    public void onSuccess(ArrayList list, String otherwise) {
        // setItems drops earlier rows, so afterwards the list holds only this response.
        fragment.adapter.setItems(list);
        fragment.adapter.notifyDataSetChanged();

        if (list.size() == 0) {
            // Nothing on page 1 shows the empty panel with a go-home button (tag 2); an empty
            // later page just ends pull-to-load.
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
            // For example, with pageSize 20, 12 items mark the final page and disable
            // pull-to-load, while exactly 20 re-enable it and raise page by one so the next call
            // asks for the following page.
            if (list.size() < pageSize) {
                fragment.loading = true;
                fragment.refreshView.setEnablePullLoadMoreDataStatus(false);
            } else {
                fragment.loading = false;
                fragment.refreshView.setEnablePullLoadMoreDataStatus(true);
                fragment.page = fragment.page + 1;
            }
        }

        fragment.requesting = false;
        fragment.hideLoadingDelayed();
        fragment.refreshComplete();
    }

    @Override
    public void onError(String error) {
        // The error string is toasted unchanged, with no prefix stripping.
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
