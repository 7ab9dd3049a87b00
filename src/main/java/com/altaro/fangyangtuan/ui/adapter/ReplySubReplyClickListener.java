/*
 * Sends a tap on one sub reply line to the adapter's onSubReplyClick only when that sub reply's
 * getIsReply value equals "1"; with any other value the tap is ignored.
 */
package com.altaro.fangyangtuan.ui.adapter;

import android.view.View;

import com.altaro.fangyangtuan.model.ReplyInfo;

class ReplySubReplyClickListener implements View.OnClickListener {
    final ReplyAdapter adapter;
    final ReplyInfo item;
    
    ReplySubReplyClickListener(ReplyAdapter adapter, ReplyInfo item) {
        this.adapter = adapter;
        this.item = item;
    }
    
    @Override
    public void onClick(View view) {
        if((this.item.getIsReply().equals("1"))) {
            this.adapter.listener.onSubReplyClick(this.item);
        }
    }
}
