package com.altaro.fangyangtuan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A link span in the given colour that starts the intent when tapped.
 */
class IntentClickSpan extends ClickableSpan {
	private final int color;
	private final Context context;
	private final Intent intent;
	private final boolean underline;

	IntentClickSpan(int color, Context context, Intent intent, boolean underline) {
		this.color = color;
		this.context = context;
		this.intent = intent;
		this.underline = underline;
	}

	@Override
	public void onClick(View widget) {
		// A context that is not an activity needs a new task to start one.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(color);
		ds.setUnderlineText(underline);
	}
}
