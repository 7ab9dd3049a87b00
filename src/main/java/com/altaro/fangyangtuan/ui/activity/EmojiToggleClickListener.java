/*
 * Toggles the emoji panel in the reply dialog, hiding the soft keyboard for the reply field
 * whenever the panel is opened.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;

import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.views.EmojiEditText;

class EmojiToggleClickListener implements View.OnClickListener {

    final ReplyActivity activity;
    final EmojiEditText replyInput;

    EmojiToggleClickListener(ReplyActivity activity, EmojiEditText replyInput) {
        this.activity = activity;
        this.replyInput = replyInput;
    }

    @Override
    public void onClick(View v) {
        // Only GONE counts as hidden; a panel left INVISIBLE falls to the else branch and is set
        // to GONE instead of being shown.
        if (activity.dialogEmojiView.getVisibility() == View.GONE) {
            PublicFunction.hideKeyboard(replyInput);
            activity.dialogEmojiView.setVisibility(View.VISIBLE);
        } else {
            activity.dialogEmojiView.setVisibility(View.GONE);
        }
    }
}
