/*
 * Click handler that pairs one OrderInfo with an AppealAdapter and, when tapped, gives that order
 * to the adapter's listener with action code 2; the first-option handler sends 1 instead.
 */
package com.altaro.fangyangtuan.ui.adapter;

import android.view.View;

import com.altaro.fangyangtuan.model.OrderInfo;

class SecondOptionClickListener implements View.OnClickListener {

    final AppealAdapter holder;
    final OrderInfo item;

    SecondOptionClickListener( AppealAdapter adapter, OrderInfo order) {

        this.holder = adapter;
        this.item  = order;

    }
    @Override
    public void onClick( View v ) {

        holder.listener.onAction(item, 2);
    }
}
