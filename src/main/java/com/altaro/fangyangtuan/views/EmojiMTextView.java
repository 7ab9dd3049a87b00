/*
 * Builds the rich text with RichTextFormatter at the view's current text size and hands it to
 * setMText, so MTextView's per-character layout does the line breaking, cutting and drawing of
 * emoji images and coloured marks.
 */
package com.altaro.fangyangtuan.views;

import android.content.Context;
import android.util.AttributeSet;

import com.altaro.fangyangtuan.utils.RichTextFormatter;

/**
 * An MTextView that shows marked-up text ([emoji=..], [mark], [red] ...) as rich text.
 */
public class EmojiMTextView extends MTextView {

    public EmojiMTextView(Context context) {
        super(context);
    }

    public EmojiMTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiMTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setEmojiText(String text) {
        setMText(RichTextFormatter.getInstance(getContext()).buildRichText(text, getTextSize()));
    }
}
