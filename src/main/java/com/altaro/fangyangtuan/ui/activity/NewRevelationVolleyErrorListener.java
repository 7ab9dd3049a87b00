package com.altaro.fangyangtuan.ui.activity;

import com.a.a.r;
import com.a.a.w;
import com.altaro.fangyangtuan.utils.ToastUtils;

class NewRevelationVolleyErrorListener implements r.a_2 {

    final NewRevelationActivity activity;

    NewRevelationVolleyErrorListener(NewRevelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(w error) {
        activity.setLoadingVisible(false);
        // Shows the text after the first colon; with no colon, indexOf gives -1 and the whole
        // message is shown.
        ToastUtils.showToast(error.getMessage().substring(error.getMessage().indexOf(":") + 1));
        // Marks the load as failed, then leaves the screen.
        activity.loadFailed = true;
        activity.goBack();
    }
}
