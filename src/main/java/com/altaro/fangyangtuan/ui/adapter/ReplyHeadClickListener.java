/*
 * Passes a tap on a reply row's avatar to the adapter's action listener as onHeadClick, with the
 * row position and reply captured at bind time plus the tapped view.
 */
package com.altaro.fangyangtuan.ui.adapter;

import android.view.View;

import com.altaro.fangyangtuan.model.ReplyInfo;

class ReplyHeadClickListener implements View.OnClickListener {
    final ReplyAdapter adapter;
    final int position;
    final ReplyInfo item;
    
    ReplyHeadClickListener(ReplyAdapter adapter, int position, ReplyInfo item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }
    
    @Override
    public void onClick(View view) {
        this.adapter.listener.onHeadClick(this.position, this.item, view);
    }
}
