/*
 * Watches a text field and shows the given layout only while the text is a mobile number.
 * Otherwise it hides the layout and empties the companion input, so no value stays behind for a
 * number that is no longer valid. After every edit it asks the activity to update the register
 * button.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.altaro.fangyangtuan.utils.PublicFunction;

/**
 * Shows the layout only while the input is a mobile number
 */
class PasswordWatcher implements TextWatcher {

    final OldRegisterActivity activity;
    final LinearLayout layout;
    final EditText input;

    PasswordWatcher(final OldRegisterActivity activity, final LinearLayout layout, final EditText input) {
        this.activity = activity;
        this.layout = layout;
        this.input = input;
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (PublicFunction.isMobileNumber(s.toString())) {
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
            // Clearing this input happens on every non-mobile edit, including partly typed
            // numbers.
            input.setText("");
        }
        // Runs in both branches, so the button always reflects the latest visibility and input.
        activity.updateRegisterButtonState();
    }

}
