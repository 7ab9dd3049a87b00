/*
 * Enables the send button of FeedbackActivity from the feedback text alone; only afterTextChanged
 * acts, and it reads the whole final text on every change.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

/**
 * Watches the feedback text. Send is enabled only while the text is non-empty after trimming.
 */
class ContentTextWatcher implements TextWatcher {
    final FeedbackActivity activity;
    final Button sendButton;

    ContentTextWatcher(FeedbackActivity activity, Button sendButton) {
        this.activity = activity;
        this.sendButton = sendButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text of only spaces, such as "   ", trims to "" and so leaves send disabled.
        sendButton.setEnabled(s.toString().trim().length() > 0);
    }
}
