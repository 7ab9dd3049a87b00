/*
 * Receives the article for NewSheepGuideActivity: on success it stores and binds the article, then
 * hides loading.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.callback.LocationCallback;
import com.altaro.fangyangtuan.model.Article;
import com.altaro.fangyangtuan.utils.ToastUtils;

class GuideDataCallback extends LocationCallback {

    final NewSheepGuideActivity activity;

    GuideDataCallback(NewSheepGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Article article, String message) {
        // detail is set before bindDetail so binding works from the new article, and loading is
        // hidden only after binding.
        activity.detail = article;
        activity.bindDetail();
        activity.setLoadingVisible(false);
    }

    @Override
    public void onError(String error) {
        // Any error sets loadFailed and leaves the page.
        activity.setLoadingVisible(false);
        ToastUtils.showToast(error);
        activity.loadFailed = true;
        activity.exitPage();
    }
}
