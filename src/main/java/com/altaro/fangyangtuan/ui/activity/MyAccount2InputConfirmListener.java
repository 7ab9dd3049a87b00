/*
 * Confirm handler for a text input dialog: it hides the soft input, passes the field's trimmed
 * text to MyAccount2Activity.uploadHead, then dismisses the dialog.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;
import android.widget.EditText;

import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.views.TouchDismissDialog;

class MyAccount2InputConfirmListener implements View.OnClickListener {
    final MyAccount2Activity activity;
    final EditText input;
    final TouchDismissDialog dialog;

    MyAccount2InputConfirmListener(MyAccount2Activity activity, EditText input, TouchDismissDialog dialog) {
        this.activity = activity;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PublicFunction.hideSoftInput(activity);
        // Text is read before the dismiss; trim turns "  abc " into "abc", and input made only of
        // spaces into "".
        activity.uploadHead(input.getText().toString().trim());
        dialog.dismiss();
    }
}
