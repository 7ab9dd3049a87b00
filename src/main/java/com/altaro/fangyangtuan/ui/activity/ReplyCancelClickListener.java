/*
 * Cancels a reply dialog by hiding the keyboard of its emoji input and then dismissing the dialog.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;

import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.views.EmojiEditText;
import com.altaro.fangyangtuan.views.TouchDismissDialog;

class ReplyCancelClickListener implements View.OnClickListener {
    final ReplyActivity activity;
    final EmojiEditText input;
    final TouchDismissDialog dialog;

    ReplyCancelClickListener(ReplyActivity activity_, EmojiEditText input_, TouchDismissDialog dialog_) {
        activity = activity_;
        input = input_;
        dialog = dialog_;
    }


    @Override
    public void onClick(View v) {
        // This click does not clear the input, so its text stays after the dialog closes.
        PublicFunction.hideKeyboard(input);
        dialog.dismiss();
    }
}
