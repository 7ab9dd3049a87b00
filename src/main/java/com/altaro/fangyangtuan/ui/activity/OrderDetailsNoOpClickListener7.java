/*
 * Click listener whose onClick is empty, so clicks have no effect; the activity field is unused.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;

class OrderDetailsNoOpClickListener7 implements View.OnClickListener {

    final OrderDetailsActivity activity;

    OrderDetailsNoOpClickListener7(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

    }
}
