package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.utils.ToastUtils;

class ToastErrorListener implements com.a.a.r.a_2 {

    final NewSheepGuideActivity activity;

    ToastErrorListener(NewSheepGuideActivity activity) {
        this.activity = activity;
    }

    /**
     * Without a ':' in the message, indexOf returns -1 and the full text shows. Unlike
     * GuideErrorListener, this stays on the page.
     */
    @Override
    public void a(com.a.a.w error) {
        // show only the text after the first ':'
        ToastUtils.showToast(error.getMessage().substring(error.getMessage().indexOf(":") + 1));
        activity.setLoadingVisible(false);
    }
}
