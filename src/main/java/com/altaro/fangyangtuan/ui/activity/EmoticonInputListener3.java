/*
 * Connects the emoticon panel to ShareActivity's etContent field. The clear key deletes like a
 * backspace, and tapping an emoticon inserts its text mark at the cursor after RichTextFormatter
 * turns it into a spannable.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.KeyEvent;

import com.altaro.fangyangtuan.utils.RichTextFormatter;
import com.altaro.fangyangtuan.views.emoticons.EmoticonCodes;
import com.altaro.fangyangtuan.views.emoticons.EmoticonsItemClickListener;

class EmoticonInputListener3 implements EmoticonsItemClickListener {
	final ShareActivity shareActivity;

	EmoticonInputListener3(ShareActivity shareactivity) {
		super();
		shareActivity = shareactivity;
	}

	@Override
	public void onClearClick() {
		// KeyEvent(0, 67) is an ACTION_DOWN of KEYCODE_DEL, so the field handles it as a
		// backspace.
		shareActivity.etContent
				.dispatchKeyEvent(new KeyEvent(0, 67));
	}

	@Override
	public void onEmoticonClick(int i) {
		// i must index EmoticonCodes.codes. Its [emoji=…png] mark is inserted at the selection start.
		String s = "[emoji=" + EmoticonCodes.codes[i] + ".png]";
		shareActivity.etContent.getEditableText()
				.insert(shareActivity.etContent.getSelectionStart(), RichTextFormatter
						.getInstance(shareActivity).toEscapedSpannable(s));
	}
}
