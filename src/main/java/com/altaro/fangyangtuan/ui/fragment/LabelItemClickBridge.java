/*
 * Forwards an order action from the list adapter to the fragment's host listener, swapping the
 * arguments into (type, order) order and dropping the event when no listener is set.
 */
package com.altaro.fangyangtuan.ui.fragment;

import com.altaro.fangyangtuan.model.OrderItem;
import com.altaro.fangyangtuan.ui.adapter.OrderAdapter;

class LabelItemClickBridge implements OrderAdapter.OrderActionListener {
    final MySheepLabelFragment fragment;

    LabelItemClickBridge(MySheepLabelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOrderAction(OrderItem order, int type) {
        if (fragment.listener != null)
            fragment.listener.onActionClick(type, order);
    }
}
