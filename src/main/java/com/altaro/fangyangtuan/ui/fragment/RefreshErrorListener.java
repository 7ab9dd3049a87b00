/*
 * Handles a network-level failure of refreshList: it shows the error text after the message's
 * first colon, clears the loading flag so another request may start, switches the empty panel to
 * the network-error look with a reload button, and closes the loading overlay and refresh footer.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.utils.ToastUtils;

class RefreshErrorListener implements Response.ErrorListener {
    final MySheepLabelFragment fragment;

    RefreshErrorListener(MySheepLabelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(error.getMessage().substring(error.getMessage().indexOf(":")+1));

        fragment.loading = false;
        fragment.emptyLayout.setVisibility(View.VISIBLE);
        fragment.emptyIcon.setImageResource(R.drawable.fangyangtuan_pic_balloom);
        fragment.emptyTitle.setText(R.string.fangyangtuan_no_item_tips_networkerror);
        fragment.emptyAdvice.setText(R.string.fangyangtuan_no_item_advice_networkerror);
        fragment.emptyButton.setImageResource(R.drawable.fangyangtuan_empty_btn_reload);
        // A tap on the button then re-runs refreshList for the current page when a user is stored.
        fragment.emptyButton.setTag(fragment.TAG_RELOAD);
        fragment.hideLoadingDelayed();
        fragment.finishRefresh();
    }
}
