package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;

import com.altaro.fangyangtuan.callback.ListRemoveCallback;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Fills the related list in SheepDetailFragment. The whole section is hidden when the result is
 * empty.
 */
class AppealListCallback extends ListRemoveCallback {
    final SheepDetailFragment fragment;

    AppealListCallback(SheepDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ArrayList list, String msg) {
        if (list.size() > 0) {
            fragment.likeLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.likeLayout.setVisibility(View.GONE);
        }
        fragment.likeAdapter.setItems(list);
        fragment.likeAdapter.notifyDataSetChanged();
        // Runs after notifyDataSetChanged so the height is measured from the new rows.
        PublicFunction.setListViewHeightBasedOnChildren(fragment.likeList);
    }

    @Override
    public void onError(String error) {
        ToastUtils.showToast(error);
    }
}
