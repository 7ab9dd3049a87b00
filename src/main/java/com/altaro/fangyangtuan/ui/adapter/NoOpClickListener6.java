/*
 * Click listener tied to an OrderAdapter that does nothing at all when clicked; the adapter is
 * never read.
 */
package com.altaro.fangyangtuan.ui.adapter;

import android.view.View;

class NoOpClickListener6 implements View.OnClickListener {

	final OrderAdapter owner;

	NoOpClickListener6(OrderAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

	}

}
