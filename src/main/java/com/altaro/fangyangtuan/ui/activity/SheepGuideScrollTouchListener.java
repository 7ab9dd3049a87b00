/*
 * Drives a pull-down photo zoom: while the host reports atTop, a downward drag resizes the photo
 * through the host, and lifting or cancelling resets the start point and starts the host's zoom
 * animator. currentY holds the drag start, with 0 meaning none, and lastTouchY the latest
 * position.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Overrides touch events to allow photo scrolling.
 */
class SheepGuideScrollTouchListener implements android.view.View.OnTouchListener {
    final NewSheepGuideActivity newSheepGuideActivity;

    SheepGuideScrollTouchListener(NewSheepGuideActivity newSheepGuideActivity) {
        this.newSheepGuideActivity = newSheepGuideActivity;
    }

    public boolean onTouch(View view, MotionEvent event) {
        view.requestFocusFromTouch();
        // Away from the top the listener returns false, leaving the touch to normal scrolling.
        if (!newSheepGuideActivity.atTop) {
            return false;
        }
        switch (event.getAction()) {
            case android.view.MotionEvent.ACTION_DOWN: {
                // Returning true on down keeps the move and up events coming to this listener.
                newSheepGuideActivity.lastTouchY = newSheepGuideActivity.currentY = event.getY();
                return true;
            }
            case android.view.MotionEvent.ACTION_MOVE: {
                newSheepGuideActivity.lastTouchY = event.getY();
                // If no down was seen, the first move becomes the start point.
                if (newSheepGuideActivity.currentY == 0) {
                    newSheepGuideActivity.currentY = newSheepGuideActivity.lastTouchY;
                }
                // Only a downward drag, where Y grows past the start, is consumed and drives
                // resizePhotoOnScroll.
                if (newSheepGuideActivity.lastTouchY > newSheepGuideActivity.currentY) {
                    newSheepGuideActivity.resizePhotoOnScroll();
                    return true;
                }
                break;
            }
            case android.view.MotionEvent.ACTION_UP:
            case android.view.MotionEvent.ACTION_CANCEL: {
                newSheepGuideActivity.currentY = 0;
                // The 200L argument goes to zoomAnimator.start; the event still returns false.
                newSheepGuideActivity.zoomAnimator.start(200L);
                break;
            }
        }
        return false;
    }
}
