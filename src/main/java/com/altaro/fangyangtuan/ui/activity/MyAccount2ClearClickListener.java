/*
 * Click handler that starts picking a photo through MyAccount2Activity.pickPhoto and then
 * dismisses the dialog it was given.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.view.View;

class MyAccount2ClearClickListener implements View.OnClickListener {
    final MyAccount2Activity activity;
    final Dialog dialog;

    MyAccount2ClearClickListener(MyAccount2Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.pickPhoto();
        dialog.dismiss();
    }
}
