/*
 * Reports a failed Volley request: it toasts the message text, clears the fragment's requesting
 * flag, and switches to the network-error panel, whose button is tagged 1 so a tap retries the
 * load.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.utils.ToastUtils;

class RetryErrorListener implements Response.ErrorListener {

    final EvaluationLabelFragment fragment;

    RetryErrorListener(EvaluationLabelFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String message = error.getMessage();
        // A null message skips the toast, but the panel is still shown.
        if (message != null) {
            // Keeps only the text after the first colon, for example " refused" from "Error:
            // refused"; without a colon the full message is shown.
            ToastUtils.showToast(message.
                    substring(message.indexOf(":") + 1));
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
