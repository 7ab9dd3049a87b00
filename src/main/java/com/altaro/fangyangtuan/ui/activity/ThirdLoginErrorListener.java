package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.utils.ToastUtils;

/**
 * Third-party login error listener
 */
class ThirdLoginErrorListener implements com.a.a.r.a_2 {

    final OldLoginActivity activity;

    ThirdLoginErrorListener(final OldLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.a.a.w error) {
        activity.setLoadingVisible(false);
        // Shows the text after the first colon; indexOf gives -1 when there is none, so the whole
        // message is used.
        ToastUtils.showToast(error.getMessage().substring(error.getMessage().indexOf(":") + 1));
    }

}
