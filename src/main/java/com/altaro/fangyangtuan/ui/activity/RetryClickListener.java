package com.altaro.fangyangtuan.ui.activity;

import android.view.View;

/**
 * The retry panel's button: hides the panel and asks for the page that failed again.
 */
class RetryClickListener implements View.OnClickListener {
    final AllCommentActivity activity;

    RetryClickListener(AllCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.noItemLayout.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.VISIBLE);
        activity.loadComments(activity.pageNumber, 20);
    }
}
