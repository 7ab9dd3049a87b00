package com.altaro.fangyangtuan.views;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.altaro.fangyangtuan.utils.RichTextFormatter;

/**
 * A TextView that shows marked-up text ([emoji=..], [mark], [link], [red] ...) as rich text.
 */
public class EmojiTextView extends TextView {

    public EmojiTextView(Context context) {
        super(context);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Builds the rich text at the view's text size. Only text with a link gets link clicks, so
     * other views keep passing their touches on (for example to a list row).
     */
    public void setEmojiText(String text) {
        SpannableStringBuilder richText = RichTextFormatter.getInstance(getContext()).buildRichText(text, getTextSize());
        if (richText.getSpans(0, richText.length(), ClickableSpan.class).length > 0) {
            setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            setMovementMethod(null);
        }
        setText(richText);
    }
}
