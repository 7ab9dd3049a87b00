/*
 * Handles a failed Volley request by toasting the error text, clearing the fragment's requesting
 * flag, and showing the network-error panel with its button tagged 1 for reload.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.utils.ToastUtils;

class LoadErrorListener implements Response.ErrorListener {

    final EvaluationLabelFragment fragment;

    LoadErrorListener(EvaluationLabelFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String message = error.getMessage();
        if (message != null) {
            // Drops everything up to and including the first colon, so "SomeException: timed out"
            // shows " timed out"; with no colon indexOf gives -1 and the whole message is shown.
            ToastUtils.showToast(message.substring(message.indexOf(":") + 1));
        }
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
