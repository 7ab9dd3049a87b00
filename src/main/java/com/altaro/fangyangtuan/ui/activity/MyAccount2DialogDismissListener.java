/*
 * TouchDismissDialog dismiss callback that hides the soft keyboard attached to the given EditText
 * whenever the dialog reports it was dismissed.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.widget.EditText;

import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.views.TouchDismissDialog;

class MyAccount2DialogDismissListener implements TouchDismissDialog.DismissCallback {
    final MyAccount2Activity activity;
    final EditText input;

    MyAccount2DialogDismissListener(MyAccount2Activity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onDismiss() {
        PublicFunction.hideKeyboard(input);
    }
}
