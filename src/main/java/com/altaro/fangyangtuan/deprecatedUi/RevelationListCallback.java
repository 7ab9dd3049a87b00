/*
 * Fills the activity's related list from a successful response and shows its section only when
 * there are items. The loading view is hidden on both success and error.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.view.View;

import java.util.ArrayList;

import com.altaro.fangyangtuan.callback.ListRemoveCallback;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

class RevelationListCallback extends ListRemoveCallback {
    final RevelationActivity activity;

    RevelationListCallback (RevelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArrayList jsons, String message) {
        activity.setLoadingVisible(false);
        // An empty list hides likeLayout with GONE, so the section takes no space.
        if (jsons.size() > 0) {
            activity.likeLayout.setVisibility(View.VISIBLE);
        } else {
            activity.likeLayout.setVisibility(View.GONE);
        }
        // likList supplies the rows, and likeList is the view that gets resized afterwards.
        activity.likList.setItems(jsons);
        activity.likList.notifyDataSetChanged();
        // The height is recomputed after notifyDataSetChanged, so it is based on the new rows.
        PublicFunction.setListViewHeightBasedOnChildren(activity.likeList);
    }

    @Override
    public void onError(String content) {
        activity.setLoadingVisible(false);
        ToastUtils.showToast(content);
    }
}
