package com.altaro.fangyangtuan.ui.fragment;

import com.altaro.fangyangtuan.model.TradeRecord;
import com.altaro.fangyangtuan.ui.adapter.EvaluationAdapter;

/**
 * Forwards an evaluate click to the host listener. The order changes: position is passed first.
 */
class EvaluationItemClickListener implements EvaluationAdapter.OnEvaluateListener {
    final EvaluationLabelFragment activity;

    EvaluationItemClickListener(EvaluationLabelFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onEvaluate(TradeRecord tradeRecord, int position) {
        // listener is null before onAttach, so such clicks are dropped.
        if (activity.listener != null) {
            activity.listener.onEvaluationClick(position, tradeRecord);
        }
    }
}
