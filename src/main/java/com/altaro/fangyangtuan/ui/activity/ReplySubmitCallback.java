/*
 * Handles the outcome of submitting a reply: onError clears the input, flags a refresh and calls
 * sendReply again, while onComplete toasts the message and hides loading.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.callback.ValueCallback;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

class ReplySubmitCallback extends ValueCallback {
    final ReplyActivity activity;

    ReplySubmitCallback(ReplyActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onError(String message) {

        activity.contentInput.setText("");
        PublicFunction.hideKeyboard(activity.contentInput);
        activity.needRefresh = true;
        // Page 1 is requested with a size 20 above the current sub-reply count, so 5 sub-replies
        // gives a request for 25.
        activity.sendReply(1, activity.subReplies.size() + 20, activity.replyType, activity.replyId, activity.replyInfo.getId());
    }

    @Override
    public void onComplete(String message) {
        ToastUtils.showToast(message);
        activity.setLoadingVisible(false);
        activity.contentInput.setText("");
        PublicFunction.hideKeyboard(activity.contentInput);
    }
}
