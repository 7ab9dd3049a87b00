/*
 * Confirm button of a dialog: a click passes the order's status to AppealActivity.AppealOrder and
 * then dismisses the dialog.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.view.View;

import com.altaro.fangyangtuan.model.OrderInfo;

class AppealConfirmClickListener implements View.OnClickListener {

    final AppealActivity activity;
    final OrderInfo item;
    final Dialog dialog;

    AppealConfirmClickListener(AppealActivity activity,
                               OrderInfo item, Dialog dialog) {
        this.activity = activity;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The status comes from the OrderInfo captured when the listener was built.
        activity.AppealOrder(item.getStatus());
        dialog.dismiss();
    }
}
