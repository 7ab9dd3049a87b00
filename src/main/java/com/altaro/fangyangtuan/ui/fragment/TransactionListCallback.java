package com.altaro.fangyangtuan.ui.fragment;

import com.altaro.fangyangtuan.callback.ListLoadCallback;

import java.util.ArrayList;

/**
 * Shows each loaded result in place of the rows before it. Errors are ignored, so a failed load
 * leaves the list unchanged.
 */
class TransactionListCallback extends ListLoadCallback {
    final TransactionDetailFragment fragment;

    TransactionListCallback(TransactionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ArrayList items, String nextPageUrl) {
        fragment.adapter.setItems(items);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String error) {
    }
}
