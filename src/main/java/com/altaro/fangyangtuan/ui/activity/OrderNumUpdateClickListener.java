/*
 * Opens UpdateOrdernumActivity for the current order and passes the order's title as the "orderId"
 * extra. The title is read from activity.order at click time.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;
import android.view.View;

class OrderNumUpdateClickListener implements View.OnClickListener {

    final OrderDetailsActivity activity;

    OrderNumUpdateClickListener(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent it = new Intent(activity, UpdateOrdernumActivity.class);
        it.putExtra("orderId", activity.order.getTitle());
        activity.startActivity(it);
    }
}
