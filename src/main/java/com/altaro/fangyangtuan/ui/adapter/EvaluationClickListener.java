/*
 * Click handler for the evaluate button: it passes the record it was built with to the adapter's
 * OnEvaluateListener, always with position 1.
 */
package com.altaro.fangyangtuan.ui.adapter;

import android.view.View;

import com.altaro.fangyangtuan.model.TradeRecord;

class EvaluationClickListener implements View.OnClickListener {
	final TradeRecord evaluation;
	final EvaluationAdapter adapter;

	EvaluationClickListener(EvaluationAdapter adapter, TradeRecord evaluation) {
		this.adapter = adapter;
		this.evaluation = evaluation;
	}

	@Override
	public void onClick(View v) {
		this.adapter.listener.onEvaluate(this.evaluation, 1);
	}
}
