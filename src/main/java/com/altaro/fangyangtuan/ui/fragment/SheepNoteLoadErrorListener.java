/*
 * Handles a Volley failure for AppealLabelFragment's note loading, with the same steps as
 * SheepNoteErrorListener. It shows the message after the first colon as a toast, clears
 * requesting, shows the network-error panel with the reload image tagged 1, and then schedules the
 * loading hide and completes the refresh.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.utils.ToastUtils;

class SheepNoteLoadErrorListener implements com.android.volley.Response.ErrorListener {
    final AppealLabelFragment fragment;

    SheepNoteLoadErrorListener(AppealLabelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        // indexOf gives -1 when there is no colon, so substring(0) keeps the whole message.
        String errMsg = volleyError.getMessage().substring(volleyError.getMessage().indexOf(":")+1);
        ToastUtils.showToast(errMsg);
        // Cleared first, so the fragment may send a new request even before the delayed hide runs.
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
