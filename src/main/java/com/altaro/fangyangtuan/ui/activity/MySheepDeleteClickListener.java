/*
 * Click handler that calls MySheepActivity.loadOrders with the type id of the OrderItem captured
 * at construction, then dismisses the dialog.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.view.View;

import com.altaro.fangyangtuan.model.OrderItem;

class MySheepDeleteClickListener implements View.OnClickListener {
    final MySheepActivity activity;
    final OrderItem item;
    final Dialog dialog;

    MySheepDeleteClickListener(MySheepActivity activity, OrderItem item, Dialog dialog) {
        this.activity = activity;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.loadOrders(item.getTypeId());
        dialog.dismiss();
    }
}
