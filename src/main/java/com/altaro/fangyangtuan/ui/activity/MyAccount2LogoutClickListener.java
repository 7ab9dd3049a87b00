/*
 * Click handler that dismisses the given dialog first and then calls
 * MyAccount2Activity.refreshAccount.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.view.View;

class MyAccount2LogoutClickListener implements View.OnClickListener {
    final MyAccount2Activity activity;
    final Dialog dialog;

    MyAccount2LogoutClickListener(MyAccount2Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.refreshAccount();
    }
}
