/*
 * Receives the sub-replies for the reply screen: success replaces the activity's list and rebinds
 * the views, error toasts the tip and hides the loading view; both clear isSending.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.callback.IndexedListCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

import java.util.ArrayList;

class ReplyDataCallback extends IndexedListCallback {

    final ReplyActivity activity;

    ReplyDataCallback(ReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArrayList data, int type, String tips) {
        // The list is replaced, not appended, before bindData redraws from it.
        activity.subReplies = data;
        activity.bindData();
        // Clearing isSending lets ReplySendClickListener accept the next send.
        activity.isSending = false;
    }

    @Override
    public void onError(String tips) {
        ToastUtils.showToast(tips);
        activity.setLoadingVisible(false);
        activity.isSending = false;
    }
}
