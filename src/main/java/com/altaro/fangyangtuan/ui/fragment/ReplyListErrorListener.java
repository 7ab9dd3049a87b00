package com.altaro.fangyangtuan.ui.fragment;

import com.a.a.r;
import com.a.a.w;
import com.altaro.fangyangtuan.utils.ToastUtils;

class ReplyListErrorListener implements r.a_2 {
    final ReplyListFragment owner;

    ReplyListErrorListener(ReplyListFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void a(w error) {
        // Shows the text after the first colon. With no colon, indexOf returns -1 and the whole
        // message is shown. "Error: timeout" shows " timeout".
        ToastUtils.showToast(error.getMessage().substring(error.getMessage().indexOf(":") + 1));
        if (this.owner.refreshView != null) {
            this.owner.refreshView.stopFooterRefresh(1000);
        }
    }

}
