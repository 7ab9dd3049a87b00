/*
 * Connects the emoticon picker to the reply box. A picked emoticon is inserted as rich text at the
 * cursor, and the clear button acts like a backspace key.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.KeyEvent;

import com.altaro.fangyangtuan.utils.RichTextFormatter;
import com.altaro.fangyangtuan.views.emoticons.EmoticonCodes;
import com.altaro.fangyangtuan.views.emoticons.EmoticonsItemClickListener;

/**
 * Emoticon action listener
 */
class EmoticonInputListener implements EmoticonsItemClickListener {

    final NoShareActivity activity;

    EmoticonInputListener(final NoShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmoticonClick(int position) {
        // The position indexes EmoticonCodes.codes, so it must lie within that array. The code is
        // wrapped as an [emoji=....png] tag before formatting.
        String content = "[emoji=" + EmoticonCodes.codes[position] + ".png]";
        activity.contentEdit.getEditableText().insert(activity.contentEdit.getSelectionStart(),
                RichTextFormatter.getInstance(activity).toEscapedSpannable(content));
    }

    @Override
    public void onClearClick() {
        // Only a key-down delete is dispatched.
        activity.contentEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_DEL));
    }

}
