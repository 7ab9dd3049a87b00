/*
 * Sets the comment adapter's items to the fetched list and fills the reply-count label from the
 * list's length; onError does nothing.
 */
package com.altaro.fangyangtuan.ui.fragment;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.ListSaveCallback;

import java.util.ArrayList;

class SheepCommentListCallback extends ListSaveCallback {
    final SheepCommentFragment fragment;

    SheepCommentListCallback(SheepCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ArrayList comments, String toJson) {
        // Every "%" in the string resource is replaced with the count, so 12 comments turn each
        // "%" into "12".
        fragment.replyCountView.setText(fragment.getString(R.string.fangyangtuan_reply_count).replace
                ("%", "" + comments.size()));
        fragment.commentAdapter.setItems(comments);
        fragment.commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String errMsg) {
    }
}
