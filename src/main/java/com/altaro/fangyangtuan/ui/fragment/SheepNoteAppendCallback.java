/*
 * Applies a page of notes to AppealLabelFragment and updates the state it shares with the
 * fragment: page, loading, requesting, the no-item panel and the load-more switch. An empty first
 * page shows the empty panel with a home action, a short or empty later page ends paging, and a
 * full page advances page. Both paths clear requesting, schedule the loading hide and complete the
 * refresh.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.ListItemCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Handles a page of notes passed to adapter.setItems. Apart from that call it matches
 * SheepNoteRefreshCallback.
 */
class SheepNoteAppendCallback extends ListItemCallback {
    final AppealLabelFragment fragment;
    /**
     * The expected page length; a shorter result is treated as the last page.
     */
    final int pageSize;

    SheepNoteAppendCallback(AppealLabelFragment fragment, int pageSize) {
        this.fragment = fragment;
        this.pageSize = pageSize;
    }

    @Override
    public void onSuccess(ArrayList sheepNoteInfos, String from) {
        fragment.adapter.setItems(sheepNoteInfos);
        fragment.adapter.notifyDataSetChanged();
        // Tag 2 goes with the home image here, and tag 1 with the reload image on the error path,
        // so the tag records which image the button shows.
        if (sheepNoteInfos.size() == 0) {
            if (fragment.page == 1) {
                fragment.noItemLayout.setVisibility(View.VISIBLE);
                fragment.noItemImage.setImageResource(R.drawable.fangyangtuan_pic_note_empty);
                fragment.noItemTips.setText(R.string.fangyangtuan_no_item_tips_my_sheep_none);
                fragment.noItemAdvice.setText(R.string.fangyangtuan_no_item_advice_my_sheep_none);
                fragment.noItemAction.setImageResource(R.drawable.fangyangtuan_empty_btn_home);
                fragment.noItemAction.setTag(Integer.valueOf(2));
            } else {
                // An empty later page means the previous page was the last, so load-more is turned
                // off.
                fragment.loading = true;
                fragment.noItemLayout.setVisibility(View.GONE);
                fragment.refreshView.setEnablePullLoadMoreDataStatus(false);
            }
        } else {
            fragment.noItemLayout.setVisibility(View.GONE);
            // Example with pageSize 20: 20 notes clear loading, enable load-more and move page
            // from 1 to 2; 13 notes set loading and turn load-more off.
            if (sheepNoteInfos.size() < pageSize) {
                fragment.loading = true;
                fragment.refreshView.setEnablePullLoadMoreDataStatus(false);
            } else {
                fragment.loading = false;
                fragment.refreshView.setEnablePullLoadMoreDataStatus(true);
                fragment.page++;
            }
        }
        // These run on every success and every error, so the fragment is not left marked as
        // requesting.
        fragment.requesting = false;
        fragment.hideLoadingDelayed();
        fragment.refreshComplete();
    }

    @Override
    public void onError(String errMsg) {
        // An error shows the network-error panel even when notes are already listed, and page and
        // loading are left unchanged.
        ToastUtils.showToast(errMsg);
        fragment.requesting = false;
        fragment.noItemLayout.setVisibility(View.VISIBLE);
        fragment.noItemImage.setImageResource(R.drawable.fangyangtuan_pic_balloom);
        fragment.noItemTips.setText(R.string.fangyangtuan_no_item_tips_networkerror);
        fragment.noItemAdvice.setText(R.string.fangyangtuan_no_item_advice_networkerror);
        fragment.noItemAction.setImageResource(R.drawable.fangyangtuan_empty_btn_reload);
        fragment.noItemAction.setTag(Integer.valueOf(1));
        fragment.hideLoadingDelayed();
        fragment.refreshComplete();
    }
}
