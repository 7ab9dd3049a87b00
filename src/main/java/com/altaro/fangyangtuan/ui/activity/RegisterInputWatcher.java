/*
 * Watches a register input field: when the text is a mobile number it shows the tip layout and
 * view; otherwise it hides them and clears the related input field. Either way, the register
 * button state is then updated.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.altaro.fangyangtuan.utils.PublicFunction;

class RegisterInputWatcher implements TextWatcher {

    final RegisterActivity activity;
    final View tipView;
    final LinearLayout tipLayout;
    final EditText inputField;

    RegisterInputWatcher(RegisterActivity activity, LinearLayout tipLayout, View tipView, EditText inputField) {
        this.activity = activity;
        this.tipLayout = tipLayout;
        this.tipView = tipView;
        this.inputField = inputField;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The check runs on the whole text after every edit, not just on the changed characters.
        if (PublicFunction.isMobileNumber(s.toString())) {
            tipLayout.setVisibility(View.VISIBLE);
            tipView.setVisibility(View.VISIBLE);
        } else {
            tipLayout.setVisibility(View.GONE);
            // Any non-number text, including an empty field, clears inputField, so its contents
            // are lost as soon as the watched text stops being a mobile number.
            inputField.setText("");
            tipView.setVisibility(View.GONE);
        }
        // The button update runs last, after visibility changes and clearing, so it sees the field
        // state this edit produced.
        activity.updateRegisterButton();
    }
}
