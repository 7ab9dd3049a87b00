/*
 * Inserts picked emoticons into the reply list activity's content input at the cursor, and turns
 * the clear key into a backspace on that input.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.KeyEvent;

import com.altaro.fangyangtuan.utils.RichTextFormatter;
import com.altaro.fangyangtuan.views.emoticons.EmoticonCodes;
import com.altaro.fangyangtuan.views.emoticons.EmoticonsItemClickListener;

class ReplyListEmojiListener implements EmoticonsItemClickListener {
    final ReplyListActivity activity;

    ReplyListEmojiListener(ReplyListActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onEmoticonClick(int position) {
        // The [emoji=<code>.png] token is built from EmoticonCodes.codes at the clicked position,
        // so an out-of-range position throws.
        String strValue = "[emoji=" + EmoticonCodes.codes[position] + ".png]";
        activity.contentEditText.getEditableText().insert(activity.contentEditText.getSelectionStart(), RichTextFormatter.getInstance(activity).toEscapedSpannable(strValue));
    }

    @Override
    public void onClearClick() {
        // A single delete key-down removes one character before the cursor.
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        activity.contentEditText.dispatchKeyEvent(event);
    }
}
