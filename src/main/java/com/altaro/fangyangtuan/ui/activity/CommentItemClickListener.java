package com.altaro.fangyangtuan.ui.activity;

import android.view.View;

/**
 * Tap on a comment row (the row's tag is its TradeRecord). The first commit gives a tapped comment
 * no action of its own, so the tap is taken and nothing else happens.
 */
class CommentItemClickListener implements View.OnClickListener {
    final AllCommentActivity activity;

    CommentItemClickListener(AllCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
