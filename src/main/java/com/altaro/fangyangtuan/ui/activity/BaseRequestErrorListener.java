package com.altaro.fangyangtuan.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.altaro.fangyangtuan.utils.ToastUtils;

class BaseRequestErrorListener implements Response.ErrorListener {
    final BaseActivity activity;

    BaseRequestErrorListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.setLoadingVisible(false);
        // Shows only the text after the first colon. With no colon, indexOf gives -1, so the whole
        // message is shown.
        ToastUtils.showToast(error.getMessage().substring(error.getMessage().indexOf(":") + 1));
    }
}
