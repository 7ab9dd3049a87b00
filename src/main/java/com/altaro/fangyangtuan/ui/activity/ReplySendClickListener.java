/*
 * Sends a sub-reply from the reply dialog. It does nothing while a send is in progress, rejects
 * text shorter than five characters after trimming, and otherwise calls sendSubReply with the
 * activity's reply context and the comment's id and sub-reply count. After that it hides the
 * keyboard and the emoji panel and dismisses the dialog.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.model.ReplyInfo;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.altaro.fangyangtuan.views.EmojiEditText;
import com.altaro.fangyangtuan.views.TouchDismissDialog;

class ReplySendClickListener implements View.OnClickListener {

    final ReplyActivity activity;
    final EmojiEditText replyInput;
    final ReplyInfo commentItem;
    final TouchDismissDialog dialog;

    ReplySendClickListener(ReplyActivity activity,
                           EmojiEditText replyInput,
                           ReplyInfo commentItem,
                           TouchDismissDialog dialog) {
        this.activity = activity;
        this.replyInput = replyInput;
        this.commentItem = commentItem;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // isSending is cleared by the reply data and error callbacks, so taps in between are
        // ignored.
        if (activity.isSending) {
            return;
        }
        // The length is counted after trimming: "  hi  " becomes "hi" with length 2 and is
        // rejected, so spaces alone never pass.
        if (replyInput.getText().toString().trim().length() < 5) {
            ToastUtils.showToast(R.string.toast_input_more_for_reply);
            return;
        }
        activity.sendSubReply(activity.replyId,
                activity.replyType,
                replyInput.getText().toString().trim(),
                activity.replyInfo.getSubjectId(),
                commentItem.getId(),
                commentItem.getSubReplyCount());
        // The keyboard, panel and dialog are closed only after a request was actually issued; a
        // rejected tap leaves the dialog open for editing.
        PublicFunction.hideKeyboard(replyInput);
        activity.dialogEmojiView.setVisibility(View.GONE);
        dialog.dismiss();
    }
}
