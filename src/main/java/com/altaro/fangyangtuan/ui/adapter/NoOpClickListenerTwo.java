/*
 * Click listener that ignores every click; it keeps the given OrderAdapter in owner.
 */
package com.altaro.fangyangtuan.ui.adapter;

import android.view.View;

class NoOpClickListenerTwo implements View.OnClickListener {
    final OrderAdapter owner;

    NoOpClickListenerTwo(OrderAdapter orderAdapter) {
        this.owner = orderAdapter;
    }

    @Override
    public void onClick(View view) {
    }
}
