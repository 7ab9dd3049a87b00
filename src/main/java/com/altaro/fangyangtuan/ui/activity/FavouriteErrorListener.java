package com.altaro.fangyangtuan.ui.activity;

import com.a.a.r.a_2;
import com.a.a.w;
import com.altaro.fangyangtuan.utils.ToastUtils;

/**
 * 请求列表数据，错误处理监听器
 */
class FavouriteErrorListener implements a_2 {
    final FavouriteActivity activity;

    FavouriteErrorListener(FavouriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(w error) {
        activity.setLoadingVisible(false);
        // Shows only the text after the first colon. "Error: timeout" becomes " timeout". Without
        // a colon, indexOf returns -1 and the whole message is kept.
        ToastUtils.showToast(error.getMessage().substring(error.getMessage().indexOf(":") + 1));
        activity.handleBack();
    }
}
