/*
 * Handles adapter actions for RebateActivity, and only position 1 acts. It opens
 * SendEvaluationActivity for a result with request code 12 and passes a PaymentRecord built from
 * the commodity as the "info" extra.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;

import com.altaro.fangyangtuan.model.Commodity;
import com.altaro.fangyangtuan.model.PaymentRecord;
import com.altaro.fangyangtuan.ui.adapter.RebateAdapter;

class RebateEvaluateListener implements RebateAdapter.OnRebateActionListener {

    final RebateActivity activity;

    RebateEvaluateListener(RebateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(Commodity item, int pos) {
        if(pos == 1){
            //发评价
            Intent it = new Intent(activity, SendEvaluationActivity.class);
            PaymentRecord record = new PaymentRecord();
            record.setSerial(item.getIndex());
            record.setPayee(item.getTail());
            record.setPayer(item.getTitle());
            // The balance is set to getAmount divided by getBalance, times 100.0, while the amount
            // takes getBalance itself. Each commodity getter feeds a differently named record
            // setter, so the receiving screen must read the fields with this mapping.
            record.setBalance(item.getAmount()/item.getBalance()*100.0);
            record.setAmount(item.getBalance());
            record.setChannel(item.getTotal());
            it.putExtra("info",record);
            activity.startActivityForResult(it,12);
        }
    }
}
