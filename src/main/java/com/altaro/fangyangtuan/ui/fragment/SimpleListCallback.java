/*
 * Receives a page of ads. A successful result goes straight to the fragment's renderAds, and an
 * error only shows its message as a toast, with no layout change.
 */
package com.altaro.fangyangtuan.ui.fragment;

import com.altaro.fangyangtuan.callback.ListPageCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

import java.util.ArrayList;

class SimpleListCallback extends ListPageCallback {

    final LabelFragment fragment;

    SimpleListCallback(LabelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ArrayList result, String notice) {
        fragment.renderAds(result);
    }

    @Override
    public void onError(String errMsg) {
        ToastUtils.showToast(errMsg);
    }
}
