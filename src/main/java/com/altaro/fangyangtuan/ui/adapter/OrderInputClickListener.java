/*
 * Click handler for the order-number input button. Each click passes the bound order with action 1
 * to the adapter's listener, which setListener must have set beforehand.
 */
package com.altaro.fangyangtuan.ui.adapter;

import android.view.View;

import com.altaro.fangyangtuan.model.OrderItem;

/**
 * PACKAGE: com.altaro.fangyangtuan.ui.adapter
 * 
 */

/**
 * DESCRIPTION: 录入订单点击事件
 * 
 */
class OrderInputClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    final OrderItem order;
    
    OrderInputClickListener(OrderAdapter adapter, OrderItem order) {
        this.adapter = adapter;
        this.order = order;
    }
    
    @Override
    public void onClick(View v) {
        adapter.listener.onOrderAction(order, 1);
    }
}
