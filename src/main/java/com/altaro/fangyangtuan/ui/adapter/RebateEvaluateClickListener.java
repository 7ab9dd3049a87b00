/*
 * Reports a tap on a rebate row's evaluation button to the RebateAdapter's listener as action 1
 * with that row's Commodity; the listener is read at click time.
 */
package com.altaro.fangyangtuan.ui.adapter;

import android.view.View;

import com.altaro.fangyangtuan.model.Commodity;

class RebateEvaluateClickListener implements View.OnClickListener {

	final Commodity item;

	final RebateAdapter adapter;

	RebateEvaluateClickListener(RebateAdapter adapter, Commodity item) {

		this.adapter = adapter;

		this.item = item;
	}

	@Override
	public void onClick(View v) {

		adapter.listener.onAction(item, 1);

	}

}
