package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.utils.ToastUtils;

class ReplyErrorCallback implements com.a.a.r.a_2 {

    final ReplyActivity activity;

    ReplyErrorCallback(ReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.a.a.w error) {
        String msg = error.getMessage().substring(error.getMessage().indexOf(":") + 1);
        ToastUtils.showToast(msg);
        activity.setLoadingVisible(false);
        activity.isSending = false;
    }
}
