/*
 * Opens the sub-reply dialog for a reply only when a member id is set (non-null and non-empty) and
 * the reply's isReply is "1"; otherwise the click does nothing.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;

import com.altaro.fangyangtuan.api.RequestUrls;
import com.altaro.fangyangtuan.model.ReplyInfo;
import com.altaro.fangyangtuan.utils.PublicFunction;

class ReplySendClickListener2 implements View.OnClickListener {
    final ReplyActivity activity;
    final ReplyInfo reply;

    ReplySendClickListener2(ReplyActivity activity_, ReplyInfo reply_) {
        activity = activity_;
        reply = reply_;
    }

    @Override
    public void onClick(View v) {
        if (RequestUrls.getMemberId() != null && !RequestUrls.getMemberId().equals("")
                && reply.getIsReply().equals("1")) {
            // The main input is cleared and its keyboard hidden before the dialog opens.
            activity.contentInput.setText("");
            PublicFunction.hideKeyboard(activity.contentInput);
            activity.showSubReplyDialog(reply);
        }
    }
}
