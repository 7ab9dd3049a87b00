/*
 * Watches an EmojiEditText and shares state fields with it. Before each change it records the
 * cursor, the text length and, unless a programmatic reset is pending, the previous text. If an
 * insertion of two or more chars contains a character the field rejects, it shows a toast and
 * restores the saved text as rich text. After a change that grows the text, it HTML-encodes the
 * inserted part, rebuilds it with RichTextFormatter and splices it back in place, unless
 * settingEmojiText marks the edit as already formatted. Each callback is forwarded last to an
 * optional user watcher.
 */
package com.altaro.fangyangtuan.views;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.utils.RichTextFormatter;
import com.altaro.fangyangtuan.utils.ToastUtils;

class EmojiTextWatcher implements TextWatcher
{
	final EmojiEditText editText;
	EmojiTextWatcher(EmojiEditText editText)
	{
		this.editText = editText;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// ignoreChanges is set just before the restoring setText below; that setText re-enters
		// here and clears the flag instead of checking again.
		if (editText.ignoreChanges == false)
		{
			// Only insertions of two or more chars are checked.
			if (count >= 2)
			{
				String changed = s.subSequence(start, start + count).toString();
				if (EmojiEditText.containsInvalidChar(changed))
				{
					editText.ignoreChanges = true;
					ToastUtils.showToast(R.string.not_support_input_emoji);
					SpannableStringBuilder span = null;
					try
					{
						span = RichTextFormatter.getInstance(editText.getContext()).buildRichText(editText.lastText,
								editText.getTextSize());
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					// If formatting threw, span is null and the field is cleared.
					editText.setText(span);
					Editable text = editText.getText();
					if (text != null)
					{
						// Puts the cursor at the end of the restored text.
						Selection.setSelection((Spannable) text, text.length());
					}
				}
			}
		}
		else
		{
			editText.ignoreChanges = false;
		}
		if (editText.userTextWatcher != null)
			editText.userTextWatcher.onTextChanged(s, start, before, count);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
		// replaceCount keeps the cursor position before the edit, where afterTextChanged looks for
		// the inserted text.
		editText.replaceCount = editText.getSelectionStart();
		String source = s.toString();
		// Despite its name, selectionEnd holds the length before the edit; afterTextChanged
		// measures growth against it.
		editText.selectionEnd = source.length();
		if (editText.ignoreChanges == false)
		{
			editText.selectionStart = editText.getSelectionEnd();
			// lastText is the restore point used when an insertion is rejected.
			editText.lastText = s.toString();
		}
		if (editText.userTextWatcher != null)
			editText.userTextWatcher.beforeTextChanged(s, start, count, after);
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		String source = s.toString();
		int endPos = source.length();
		// Typing "ab" into "xyz" with the cursor at 3 gives offset 2 and sub "ab", taken from
		// index 3 to 5.
		int offset = endPos - editText.selectionEnd;
		if (editText.settingEmojiText == false)
		{
			if (endPos > editText.selectionEnd)
			{
				String sub = String.valueOf(source.substring(editText.replaceCount, editText.replaceCount + offset));
				String encode = TextUtils.htmlEncode(sub);
				SpannableStringBuilder span = null;
				try
				{
					span = RichTextFormatter.getInstance(editText.getContext()).buildRichText(encode,
							editText.getTextSize());
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				if (span != null)
				{
					s.replace(editText.replaceCount, offset + editText.replaceCount, span);
				}
			}
		}
		// Cleared after every pass, so settingEmojiText skips formatting for one edit only.
		editText.settingEmojiText = false;
		if (editText.userTextWatcher != null)
			editText.userTextWatcher.afterTextChanged(s);
	}
}
