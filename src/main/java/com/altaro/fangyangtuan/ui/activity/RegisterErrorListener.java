package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.utils.ToastUtils;

/**
 * Error listener for registration requests
 */
class RegisterErrorListener implements com.a.a.r.a_2 {

    final OldRegisterActivity activity;

    RegisterErrorListener(final OldRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.a.a.w error) {
        activity.setLoadingVisible(false);
        // Shows the text after the first colon; with no colon, indexOf + 1 is 0 and the full
        // message shows.
        ToastUtils.showToast(error.getMessage().substring(error
                .getMessage().indexOf(":") + 1));
    }

}
