/*
 * Click handler that starts payment by passing activity.order to OrderDetailsActivity.PayMent; the
 * order is read at click time.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;

class OrderDetailsActionClickListener implements View.OnClickListener {

    final OrderDetailsActivity activity;

    OrderDetailsActionClickListener(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.PayMent(activity.order);
    }
}
