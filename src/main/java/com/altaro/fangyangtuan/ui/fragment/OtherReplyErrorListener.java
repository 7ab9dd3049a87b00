package com.altaro.fangyangtuan.ui.fragment;

import com.a.a.r;
import com.a.a.w;
import com.altaro.fangyangtuan.utils.ToastUtils;

class OtherReplyErrorListener implements r.a_2 {
    final ReplyOfOtherAccountFragment owner;

    OtherReplyErrorListener(ReplyOfOtherAccountFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void a(w error) {
        // Shows the text after the first colon, or the whole message when there is none. The
        // loading panel and footer are then cleared just as on success.
        ToastUtils.showToast(error.getMessage().substring(error.getMessage().indexOf(":") + 1));
        this.owner.hideLoadingDelayed();
        this.owner.stopRefreshing();
    }
}
