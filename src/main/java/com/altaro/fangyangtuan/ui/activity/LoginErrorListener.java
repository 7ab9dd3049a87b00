package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.utils.ToastUtils;

class LoginErrorListener implements com.a.a.r.a_2
{
    final LoginActivity activity;
    
    LoginErrorListener(LoginActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void a(com.a.a.w e)
    {
        activity.setLoadingVisible(false);
        ToastUtils.showToast(e.getMessage().substring(e.getMessage().indexOf(":") + 1));
    }
}
