/*
 * Keeps the reply list's anchored row in place when the list changes size: for a positive offset
 * it jumps there on API 21 and up, smooth-scrolls there on API 11 to 20, and does nothing below
 * 11.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.os.Build;

import com.altaro.fangyangtuan.views.MyListView;

class NoShareScrollListener implements MyListView.ListSizeListener {
    final NoShareActivity host;

    NoShareScrollListener(NoShareActivity noShareActivity) {
        this.host = noShareActivity;
    }

    public void onListSizeChanged(int position, int offset, int w, int h, int oldWidth, int oldHeight) {
        if (offset > 0) {
            if (Build.VERSION.SDK_INT >= 21) {
                host.replyList.setSelectionFromTop(position, offset);
            } else if (Build.VERSION.SDK_INT >= 11) {
                host.replyList.smoothScrollToPositionFromTop(position, offset);
            }
        }
    }
}
