/*
 * Click handler for one order that sends action 5, the same code the appeal handler uses, to the
 * adapter's listener on every click. OrderAdapter installs it on the appeal button for vendor code
 * 7.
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
class OrderConfirmClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    final OrderItem order;
    
    OrderConfirmClickListener(OrderAdapter adapter, OrderItem order) {
        this.adapter = adapter;
        this.order = order;
    }
    
    @Override
    public void onClick(View v) {
        adapter.listener.onOrderAction(order, 5);
    }
}
