package com.altaro.fangyangtuan.ui.activity;

import com.a.a.r;
import com.a.a.w;
import com.altaro.fangyangtuan.utils.ToastUtils;

class NewRevelationVolleyErrorToastListener implements r.a_2 {

    final NewRevelationActivity activity;

    NewRevelationVolleyErrorToastListener(NewRevelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(w error) {
        // Shows the text after the first colon and, unlike the other error listener, keeps the
        // screen open.
        ToastUtils.showToast(error.getMessage().substring(error.getMessage().indexOf(":")+1));
        activity.setLoadingVisible(false);
    }
}
