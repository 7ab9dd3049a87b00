/*
 * Appends each returned batch of messages to the message center's adapter and redraws the list; on
 * error it only shows the message as a toast and leaves the list as it was.
 */
package com.altaro.fangyangtuan.ui.fragment;

import com.altaro.fangyangtuan.callback.ListInsertCallback;

import java.util.ArrayList;

class MessageListCallback extends ListInsertCallback {
    final MessageCenterFragment fragment;

    MessageListCallback(MessageCenterFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ArrayList list, String desc) {
        fragment.adapter.addItems(list);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String err) {
        com.altaro.fangyangtuan.utils.ToastUtils.showToast(err);
    }

}
