package com.altaro.fangyangtuan.ui.activity;

import android.view.View;

/**
 * Does nothing on click, though attaching it makes the view clickable.
 */
class CommentItemClickListener implements View.OnClickListener {

    final AllCommentActivity activity;

    CommentItemClickListener(AllCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

    }
}
