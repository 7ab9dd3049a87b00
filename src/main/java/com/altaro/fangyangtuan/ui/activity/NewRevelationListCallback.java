/*
 * Fills the like list of NewRevelationActivity from a list result. The section is shown only for a
 * non-empty list, the adapter receives the new items and is notified, and the list view's height
 * is recomputed; an error hides the loading indicator and toasts the message.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;

import com.altaro.fangyangtuan.callback.ListRemoveCallback;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

import java.util.ArrayList;

class NewRevelationListCallback extends ListRemoveCallback {
    final NewRevelationActivity activity;

    NewRevelationListCallback(NewRevelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArrayList list, String message) {
        activity.setLoadingVisible(false);
        if(list.size() > 0) {
            activity.likeLayout.setVisibility(View.VISIBLE);
        } else {
            activity.likeLayout.setVisibility(View.GONE);
        }
        activity.likeAdapter.setItems(list);
        activity.likeAdapter.notifyDataSetChanged();
        // The height is recalculated after notifyDataSetChanged, so it is based on the adapter's
        // new rows.
        PublicFunction.setListViewHeightBasedOnChildren(activity.likeListView);
    }

    @Override
    public void onError(String error) {
        activity.setLoadingVisible(false);
        ToastUtils.showToast(error);
    }
}
