/*
 * Click handler that dismisses the given dialog and only then calls
 * MyAccountActivity.requestLogout.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.view.View;

class MyAccountAgreeClickListener implements View.OnClickListener {
    final MyAccountActivity activity;
    final Dialog dialog;

    MyAccountAgreeClickListener(MyAccountActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.requestLogout();
    }
}
