/*
 * Handles the outcome of submitting a reply from the list screen. onError reloads the first page
 * of the fragment that matches replyId, and onComplete toasts the message. Both hide loading,
 * clear the input and hide its keyboard.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.callback.ValueCallback;
import com.altaro.fangyangtuan.ui.fragment.ReplyListFragment;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

class ReplyListSubmitCallback extends ValueCallback {
    final ReplyListActivity activity;

    ReplyListSubmitCallback(ReplyListActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onError(String message) {
        activity.setLoadingVisible(false);
        // CHOICE_B2 maps to fragment 0 and CHOICE_B1 to fragment 1; calling equals on the constant
        // keeps a null replyId from throwing.
        if (AppConstants.CHOICE_B2.equals(activity.replyId)) {
            // The size check guards the index, so a list with one fragment allows index 0 but not
            // index 1.
            if (activity.fragments != null && activity.fragments.size() >= 1 && activity.fragments.get(0) != null) {
                ((ReplyListFragment) activity.fragments.get(0)).reloadFirstPage();
            }
        } else if (AppConstants.CHOICE_B1.equals(activity.replyId)) {
            if (activity.fragments != null && activity.fragments.size() >= 2 && activity.fragments.get(1) != null) {
                ((ReplyListFragment) activity.fragments.get(1)).reloadFirstPage();
            }
        }
        activity.contentEditText.setText("");
        PublicFunction.hideKeyboard(activity.contentEditText);
    }

    @Override
    public void onComplete(String message) {
        ToastUtils.showToast(message);
        activity.setLoadingVisible(false);
        activity.contentEditText.setText("");
        PublicFunction.hideKeyboard(activity.contentEditText);
    }
}
