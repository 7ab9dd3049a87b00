/*
 * Turns a row tap in the reply list into an onReplyClick call carrying the fragment's type and
 * that row's ReplyInfo.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.altaro.fangyangtuan.model.ReplyInfo;
import com.altaro.fangyangtuan.ui.adapter.ReplyListAdapter;

class ReplyItemClickListener implements AdapterView.OnItemClickListener {
    final ReplyListFragment owner;

    ReplyItemClickListener(ReplyListFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View itemView, int position, long id) {
        Object tag = itemView.getTag();
        // The ReplyInfo is read from the holder's avatar tag, not from the adapter by position. A
        // row whose tag is not a ReplyListHolder, or whose avatar carries no ReplyInfo, is
        // ignored.
        if (tag != null && tag instanceof ReplyListAdapter.ReplyListHolder) {
            ReplyListAdapter.ReplyListHolder holder = (ReplyListAdapter.ReplyListHolder) tag;
            tag = holder.avatar.getTag();
            if (tag != null && tag instanceof ReplyInfo) {
                ReplyInfo replyInfo = (ReplyInfo) tag;
                this.owner.listener.onReplyClick(this.owner.type, replyInfo);
            }
        }

    }
}
