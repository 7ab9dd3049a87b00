/*
 * Fills the likes list on NewSheepGuideActivity from a loaded list and shows its layout only when
 * the list has items.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;

import java.util.ArrayList;

import com.altaro.fangyangtuan.callback.ListRemoveCallback;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

class ListDataCallback extends ListRemoveCallback {

    final NewSheepGuideActivity activity;

    ListDataCallback(NewSheepGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArrayList list, String message) {
        activity.setLoadingVisible(false);
        // An empty list hides likeLayout but is still passed to the adapter.
        if (list.size() > 0)
            activity.likeLayout.setVisibility(View.VISIBLE);
        else
            activity.likeLayout.setVisibility(View.GONE);
        activity.likeAdapter.setItems(list);
        activity.likeAdapter.notifyDataSetChanged();
        // The list height is recomputed only after the adapter is notified, so it is measured with
        // the new rows.
        PublicFunction.setListViewHeightBasedOnChildren(activity.likeList);
    }

    @Override
    public void onError(String error) {
        activity.setLoadingVisible(false);
        ToastUtils.showToast(error);
    }
}
