/*
 * Confirm button of an OrderDetailsActivity dialog: a click cancels by the item's type id and then
 * dismisses the dialog.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.view.View;

import com.altaro.fangyangtuan.model.OrderItem;

class OrderDetailsConfirmClickListener implements View.OnClickListener {

    final OrderDetailsActivity activity;
    final OrderItem detail;
    final Dialog dialog;

    OrderDetailsConfirmClickListener(OrderDetailsActivity activity,
                                     OrderItem detail, Dialog dialog) {
        this.activity = activity;
        this.detail = detail;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The id comes from the OrderItem captured at construction, not from the activity's
        // current order.
        activity.cancelOrder(detail.getTypeId());
        dialog.dismiss();
    }
}
