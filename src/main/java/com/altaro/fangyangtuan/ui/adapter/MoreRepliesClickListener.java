/*
 * Forwards a click on one reply row's show-more or hide toggle to the adapter's action listener as
 * onToggleMoreReplies, passing the row position and reply captured when the toggle was built.
 */
package com.altaro.fangyangtuan.ui.adapter;

import android.view.View;

import com.altaro.fangyangtuan.model.ReplyInfo;

class MoreRepliesClickListener implements View.OnClickListener {
    final ReplyAdapter adapter;
    final int position;
    final ReplyInfo item;
    
    MoreRepliesClickListener(ReplyAdapter adapter, int position, ReplyInfo item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }
    
    @Override
    public void onClick(View view) {
        this.adapter.listener.onToggleMoreReplies(this.position, this.item);
    }
}
