/*
 * Closes the reply dialog's emoji panel when a touch lands outside both the panel and the anchor
 * view that toggles it. The bounds of both views come from their window locations and sizes;
 * touches inside either one leave the panel open.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.altaro.fangyangtuan.views.TouchDismissDialog;

class ReplyTouchListener implements TouchDismissDialog.TouchListener {

    final ImageView anchorView;
    final ReplyActivity activity;

    ReplyTouchListener(ReplyActivity activity, ImageView anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
    }

    @Override
    public void onDispatchTouch(MotionEvent event) {
        // Nothing happens when the panel is absent or not visible.
        if (activity.dialogEmojiView != null &&
                activity.dialogEmojiView.getVisibility() == View.VISIBLE) {
            int[] dem = {0, 0};
            int[] dem2 = {0, 0};
            // getLocationInWindow fills each array with the view's left and top, which the lines
            // below extend by width and height into a box.
            activity.dialogEmojiView.getLocationInWindow(dem);
            anchorView.getLocationInWindow(dem2);
            int x1 = dem[0];
            int y1 = dem[1];
            int y2 = dem[1] + activity.dialogEmojiView.getHeight();
            int x2 = dem[0] + activity.dialogEmojiView.getWidth();
            int x1_b = dem2[0];
            int y1_b = dem2[1];
            int y2_b = dem2[1] + anchorView.getHeight();
            int x2_b = dem2[0] + anchorView.getWidth();
            // touches inside the emoji panel or its toggle keep the panel open
            if ((event.getX() > x1 && event.getX() < x2 && event.getY() > y1 && event.getY() < y2)
                    || (event.getX() > x1_b && event.getX() < x2_b && event.getY() > y1_b && event.getY() < y2_b)) {
                return;
            }
            activity.dialogEmojiView.setVisibility(View.GONE);
        }
    }
}
