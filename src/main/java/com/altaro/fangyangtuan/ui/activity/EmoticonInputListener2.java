/*
 * Feeds emoji panel clicks into the reply activity's content field: a picked emoticon is inserted
 * at the cursor as escaped rich text, and the clear button acts as a delete key press.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.KeyEvent;

import com.altaro.fangyangtuan.utils.RichTextFormatter;
import com.altaro.fangyangtuan.views.emoticons.EmoticonCodes;
import com.altaro.fangyangtuan.views.emoticons.EmoticonsItemClickListener;

class EmoticonInputListener2 implements EmoticonsItemClickListener {

    final ReplyActivity activity;

    EmoticonInputListener2(ReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmoticonClick(int res) {
        // res indexes EmoticonCodes.codes; the code is wrapped as "[emoji=<code>.png]", turned
        // into a spannable by RichTextFormatter, and inserted at the selection start, so text
        // already selected stays in place.
        String emoticonCode = "[emoji=" + EmoticonCodes.codes[res] + ".png]";
        activity.contentInput.getEditableText().insert(
                activity.contentInput.getSelectionStart(),
                RichTextFormatter.getInstance(activity)
                        .toEscapedSpannable(emoticonCode));
    }

    @Override
    public void onClearClick() {
        // Only an ACTION_DOWN event is sent, which is enough for the field to delete one character
        // before the cursor.
        activity.contentInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_DEL));
    }
}
