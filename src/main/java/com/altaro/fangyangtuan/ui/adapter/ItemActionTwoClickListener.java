/*
 * Forwards a click on an order row button to the OrderAdapter's listener as action 2 with the item
 * captured at construction; that listener must be set before the click.
 */
package com.altaro.fangyangtuan.ui.adapter;

import android.view.View;

import com.altaro.fangyangtuan.model.OrderItem;

class ItemActionTwoClickListener implements View.OnClickListener {

	final OrderAdapter owner;

	final OrderItem item;

	ItemActionTwoClickListener(OrderAdapter owner, OrderItem item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		owner.listener.onOrderAction(item, 2);
	}
}
