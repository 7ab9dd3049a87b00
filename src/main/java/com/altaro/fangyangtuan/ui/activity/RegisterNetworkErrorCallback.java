package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.utils.ToastUtils;

class RegisterNetworkErrorCallback implements com.a.a.r.a_2 {

    final RegisterActivity activity;

    RegisterNetworkErrorCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.a.a.w error) {
        activity.setLoadingVisible(false);
        String msg = error.getMessage().substring(error.getMessage().indexOf(":") + 1);
        ToastUtils.showToast(msg);
    }
}
