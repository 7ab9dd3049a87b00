/*
 * Click handler for an order's appeal button. It holds the adapter and the order bound to the row,
 * and each click passes that order with action 5 to the adapter's listener, which must already be
 * set.
 */
package com.altaro.fangyangtuan.ui.adapter;

import android.view.View;

import com.altaro.fangyangtuan.model.OrderItem;

/**
 * PACKAGE: com.altaro.fangyangtuan.ui.adapter
 * 
 */

/**
 * DESCRIPTION: 申诉点击事件
 * 
 */
class OrderAppealClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    final OrderItem order;
    
    OrderAppealClickListener(OrderAdapter adapter, OrderItem order) {
        this.adapter = adapter;
        this.order = order;
    }
    
    @Override
    public void onClick(View v) {
        adapter.listener.onOrderAction(order, 5);
    }
}
