/*
 * Robolectric tests that check the text produced by EmojiTextView and EmojiEditText inside a real
 * activity. The checks cover the characters that remain and the image and colour spans on them,
 * including spans made while text is typed into the edit field.
 */
package com.altaro.fangyangtuan.views;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The emoji views turn the marks into rich text; the edit text refuses system emoji.
 */
@RunWith(RobolectricTestRunner.class)
public class EmojiViewsTest {

	private Activity activity;

	@Before
	public void setUp() {
		// A started activity supplies the themed Context the views need.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void textViewShowsMarksAsRichText() {
		EmojiTextView view = new EmojiTextView(activity);
		view.setEmojiText("[emoji=001.png][red]hi[/red]");

		// The emoticon keeps its mark under the image; the colour mark leaves only its text.
		Spanned text = (Spanned) view.getText();
		// "[emoji=001.png]" is 15 characters long, so its image span covers 0 to 15, and "hi"
		// follows at 15 to 17 with the colour span.
		assertEquals("[emoji=001.png]hi", text.toString());
		ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
		assertEquals(1, images.length);
		assertEquals(0, text.getSpanStart(images[0]));
		assertEquals(15, text.getSpanEnd(images[0]));
		ForegroundColorSpan[] colours = text.getSpans(0, text.length(), ForegroundColorSpan.class);
		assertEquals(1, colours.length);
		assertEquals(15, text.getSpanStart(colours[0]));
		assertEquals(17, text.getSpanEnd(colours[0]));
	}

	@Test
	public void editTextTurnsInsertedCodeIntoImage() {
		EmojiEditText editText = new EmojiEditText(activity);
		editText.setEmojiText("ab");
		editText.setSelection(2);
		// Inserting at the caret, as typing does, makes the edit text convert the new code on the
		// spot.
		editText.getEditableText().insert(2, "[emoji=001.png]");

		Spanned text = editText.getText();
		assertEquals("ab[emoji=001.png]", text.toString());
		assertEquals(1, text.getSpans(0, text.length(), ImageSpan.class).length);
	}

	@Test
	public void editTextRefusesSystemEmoji() {
		EmojiEditText editText = new EmojiEditText(activity);
		editText.setEmojiText("ab");
		editText.setSelection(2);
		// The surrogate pair is one code point outside the basic plane. The assertion expects the
		// edit text to drop it entirely.
		editText.getEditableText().insert(2, "\uD83D\uDE00");

		assertEquals("ab", editText.getText().toString());
	}
}
