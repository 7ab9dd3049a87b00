/*
 * Click handler for one order's comment button. It sends action 4 with that order to the adapter's
 * listener, but only while the order's pieces count is zero.
 */
package com.altaro.fangyangtuan.ui.adapter;

import android.view.View;

import com.altaro.fangyangtuan.model.OrderItem;

/**
 * PACKAGE: com.altaro.fangyangtuan.ui.adapter
 * 
 */

/**
 * DESCRIPTION: 评论点击事件
 * 
 */
class OrderCommentClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    final OrderItem order;
    
    OrderCommentClickListener(OrderAdapter adapter, OrderItem order) {
        this.adapter = adapter;
        this.order = order;
    }
    
    @Override
    public void onClick(View v) {
        // 未评论才处理
        if (0 == order.getPieces()) {
            // Sent only while getPieces is 0, so a click after that value changes does nothing
            // even though the handler stays attached.
            adapter.listener.onOrderAction(order, 4);
        }
    }
}
