/*
 * Connects an emoticon panel to a reply input: a picked emoticon is inserted at the cursor, and
 * the clear key deletes like backspace.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.KeyEvent;

import com.altaro.fangyangtuan.utils.RichTextFormatter;
import com.altaro.fangyangtuan.views.EmojiEditText;
import com.altaro.fangyangtuan.views.emoticons.EmoticonCodes;
import com.altaro.fangyangtuan.views.emoticons.EmoticonsItemClickListener;

class ReplyEmojiListener implements EmoticonsItemClickListener {
    final ReplyActivity activity;
    final EmojiEditText input;
    ReplyEmojiListener(ReplyActivity activity_, EmojiEditText input_) {
        activity = activity_;
        input = input_;
    }

    @Override
    public void onEmoticonClick(int position) {
        // Position indexes EmoticonCodes.codes, and the token of the form [emoji=<code>.png] is
        // turned into a spannable by RichTextFormatter.
        String strValue = "[emoji=" + EmoticonCodes.codes[position] + ".png]";
        input.getEditableText().insert(input.getSelectionStart(), RichTextFormatter.getInstance(activity).toEscapedSpannable(strValue));
    }

    @Override
    public void onClearClick() {
        // One ACTION_DOWN delete event makes the input remove one character before the cursor.
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        input.dispatchKeyEvent(event);
    }
}
