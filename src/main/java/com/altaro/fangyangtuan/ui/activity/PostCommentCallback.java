/*
 * Reacts to the outcome of posting a reply. onComplete toasts the info, hides loading, and clears
 * the input and the keyboard. onError also clears the input and the keyboard, then marks the
 * activity to refresh when it finishes and reloads the replies from page 1.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.callback.ValueCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.altaro.fangyangtuan.utils.PublicFunction;

/**
 * Posting comment callback
 */
class PostCommentCallback extends ValueCallback {

    final NoShareActivity activity;

    PostCommentCallback(final NoShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorMsg) {
        activity.contentEdit.setText(""); // 清除输入框内容
        PublicFunction.hideKeyboard(activity.contentEdit); // 隐藏键盘
        activity.needRefreshOnFinish = true;
        // At least 10 items are requested, or the current count plus 3 once 10 or more are shown.
        // For example, 12 shown rows request 15.
        activity.refreshReplies(1,
                (activity.adapter.getCount() >= 10)
                        ? (activity.adapter.getCount() + 3) : 10,
                activity.type, activity.replyId, 0);
    }

    @Override
    public void onComplete(String info) {
        ToastUtils.showToast(info);
        activity.setLoadingVisible(false);
        activity.contentEdit.setText(""); // 清除输入框内容
        PublicFunction.hideKeyboard(activity.contentEdit); // 隐藏键盘
    }

}
