/*
 * Dialog button whose click only dismisses the dialog it was built with. The stored activity
 * reference is never read.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.view.View;

class OrderDetailsDismissClickListener implements View.OnClickListener {

    final OrderDetailsActivity activity;
    final Dialog dialog;

    OrderDetailsDismissClickListener(OrderDetailsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
