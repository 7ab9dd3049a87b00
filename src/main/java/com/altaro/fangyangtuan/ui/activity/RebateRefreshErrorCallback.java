/*
 * Handles a network error during a rebate list refresh: it toasts the error text, clears the
 * loading flag and shows the network-error empty state with a reload action before ending the
 * refresh.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.utils.ToastUtils;

class RebateRefreshErrorCallback implements com.android.volley.Response.ErrorListener {

    final RebateActivity activity;

    RebateRefreshErrorCallback(RebateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // Only the part after the first colon is shown; without a colon the full message is kept.
        String msg = error.getMessage().substring(error.getMessage().indexOf(":") + 1);
        ToastUtils.showToast(msg);
        activity.loading = false;
        activity.noItemLayout.setVisibility(View.VISIBLE);
        activity.noItemIcon.setImageResource(R.drawable.fangyangtuan_pic_balloom);
        activity.noItemTips.setText(R.string.fangyangtuan_no_item_tips_networkerror);
        activity.noItemAdvice.setText(R.string.fangyangtuan_no_item_advice_networkerror);
        activity.noItemAction.setImageResource(R.drawable.fangyangtuan_empty_btn_reload);
        // Tag 1 marks the action as the reload button, matching the reload image set just above.
        activity.noItemAction.setTag(1);
        activity.setLoadingVisible(false);
        activity.finishRefresh();
    }
}
