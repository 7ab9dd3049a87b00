package com.altaro.fangyangtuan.views;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.altaro.fangyangtuan.utils.RichTextFormatter;

/**
 * An EditText that turns typed or inserted marks into rich text and refuses system emoji. Its
 * own EmojiTextWatcher does both; a watcher added from outside is kept in userTextWatcher and is
 * called by EmojiTextWatcher after the rich text is in place.
 */
public class EmojiEditText extends EditText {

    /** Set just before the text is put back after refused input; that change is not checked. */
    boolean ignoreChanges;
    /** The text before the current change, put back when the change is refused. */
    String lastText = "";
    /** The cursor position before the current change. */
    int replaceCount;
    int selectionStart;
    /** The text length before the current change. */
    int selectionEnd;
    /** Set while setEmojiText puts in text that is rich already. */
    boolean settingEmojiText;
    TextWatcher userTextWatcher;

    public EmojiEditText(Context context) {
        super(context);
        init();
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmojiEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        super.addTextChangedListener(new EmojiTextWatcher(this));
    }

    /**
     * Replaces the text with the rich text built from the marks in text.
     */
    public void setEmojiText(String text) {
        settingEmojiText = true;
        setText(RichTextFormatter.getInstance(getContext()).buildRichText(text, getTextSize()));
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        userTextWatcher = watcher;
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        if (userTextWatcher == watcher) {
            userTextWatcher = null;
        }
    }

    /**
     * True when text holds a character outside the Basic Multilingual Plane (a surrogate pair),
     * which is where the system emoji are.
     */
    public static boolean containsInvalidChar(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (Character.isHighSurrogate(text.charAt(i)) || Character.isLowSurrogate(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }
}
