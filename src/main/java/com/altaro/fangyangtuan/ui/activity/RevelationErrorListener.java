package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.utils.ToastUtils;

/**
 * Shows the server error and stops the pull-refresh.
 */
class RevelationErrorListener implements com.a.a.r.a_2 {
    final RevelationListActivity activity;

    RevelationErrorListener(RevelationListActivity activity_) {
        activity = activity_;
    }

    @Override
    public void a(com.a.a.w error) {
        // Shows only the text after the first colon, or the whole message if there is none.
        ToastUtils.showToast(error.getMessage().substring(error.getMessage().indexOf(":") + 1));
        if (activity.refreshView != null) {
            activity.refreshView.stopLoading(1000);
        }
    }
}
